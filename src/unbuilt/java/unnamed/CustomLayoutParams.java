/*
 * Layout params that pass each constructor form unchanged to LayoutParamsBase2: XML attributes
 * with a context, explicit width and height, or existing plain or margin layout params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends LayoutParamsBase2 {

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams(int width, int height) {
            super(width, height);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
            super(layoutParams);
    }
}
