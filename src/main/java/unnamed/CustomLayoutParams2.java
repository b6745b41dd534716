/*
 * Thin layout-params subclass that adds nothing of its own; each of the four constructors passes
 * its arguments straight to the matching InsetLayoutParams constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams2 extends InsetLayoutParams {
    public CustomLayoutParams2(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public CustomLayoutParams2(int width, int height) {
        super(width, height);
    }

    public CustomLayoutParams2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CustomLayoutParams2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
