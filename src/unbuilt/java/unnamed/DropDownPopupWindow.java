/*
 * A popup window that reads an overlap-anchor flag and a background drawable from styled
 * attributes when it is built. Below API level 21 it overlaps the anchor itself, by moving the
 * vertical offset up by the anchor's height in every show and update call. On newer levels the
 * flag goes to CompareUtils.setOverlapAnchor and the offsets pass through unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public final class DropDownPopupWindow extends PopupWindow {
    public static final boolean isPreLollipop;
    /**
     * Set only below API 21 and only when attribute index 2 is present; otherwise it stays false,
     * so the show and update overrides leave yoff alone.
     */
    public boolean anchorOffsetNeeded;

    static {
        isPreLollipop = Build.VERSION.SDK_INT < 21;
    }

    public DropDownPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Dispatcher baseline = Dispatcher.obtainStyledAttributes(context, attrs, StyleableIds.styleableDivider, defStyleAttr, defStyleRes);
        TypedArray a = (TypedArray) baseline.typedArray;
        // The flag is read only when the attribute is present, so an unset attribute leaves the
        // default placement unchanged on every API level.
        if (a.hasValue(2)) {
            boolean overlapAnchor = a.getBoolean(2, false);
            if (isPreLollipop) {
                this.anchorOffsetNeeded = overlapAnchor;
            } else {
                CompareUtils.setOverlapAnchor(this, overlapAnchor);
            }
        }
        setBackgroundDrawable(baseline.getDrawable(0));
        // Recycled only after both the boolean at index 2 and the drawable at index 0 have been
        // read.
        baseline.recycle();
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        if (isPreLollipop) {
            if (this.anchorOffsetNeeded) {
                // Example: anchor height 48 and yoff 0 become yoff -48, so the popup's top lines
                // up with the anchor's top instead of its bottom.
                yoff -= anchor.getHeight();
            }
            super.showAsDropDown(anchor, xoff, yoff);
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public final void update(View anchor, int xoff, int yoff, int width, int height) {
        if (isPreLollipop) {
            if (this.anchorOffsetNeeded) {
                // Applies the same shift as showAsDropDown, so an update keeps a popup shown with
                // overlap in the same place.
                yoff -= anchor.getHeight();
            }
            super.update(anchor, xoff, yoff, width, height);
            return;
        }
        super.update(anchor, xoff, yoff, width, height);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (isPreLollipop) {
            if (this.anchorOffsetNeeded) {
                // The gravity overload applies the same anchor-height shift before delegating.
                yoff -= anchor.getHeight();
            }
            super.showAsDropDown(anchor, xoff, yoff, gravity);
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
