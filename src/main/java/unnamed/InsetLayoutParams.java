/*
 * Layout parameters with margins, a per-child inset rectangle and an overlap flag, built from
 * attributes, sizes or other params; each constructor passes sizing and margins to the platform
 * base class and then marks the child as overlapping.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class InsetLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Every constructor sets this to true, so params copied from another instance start
     * overlapping whatever the source's value was.
     */
    public boolean isOverlapping;
    /**
     * Starts as an all-zero rectangle; being final, it can only be changed in place, never
     * replaced.
     */
    public final Rect insets = new Rect();

    public InsetLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isOverlapping = true;
    }

    public InsetLayoutParams(int width, int height) {
        super(width, height);
        this.isOverlapping = true;
    }

    public InsetLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.isOverlapping = true;
    }

    public InsetLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        this.isOverlapping = true;
    }

    public InsetLayoutParams(InsetLayoutParams insetLayoutParams) {
        // Copies only the base width and height, not the margins.
        super((ViewGroup.LayoutParams) insetLayoutParams);
        this.isOverlapping = true;
    }
}
