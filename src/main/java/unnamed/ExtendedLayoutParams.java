/*
 * Layout parameters that add hide, width, gravity, wrap and slot fields to WrapHeightLayoutParams.
 * In every constructor those added fields keep Java defaults (false or 0), except that the copy
 * constructor carries over isHidden alone.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends WrapHeightLayoutParams {
    public boolean fullWidth;
    public int gravityMode;
    public boolean wrapContent;
    public boolean autoHide;
    public boolean isHidden;
    public int slotIndex;

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }

    public ExtendedLayoutParams(ExtendedLayoutParams other) {
        super(other);
        this.isHidden = other.isHidden;
    }

    public ExtendedLayoutParams() {
        super(-2);
        this.isHidden = false;
    }
}
