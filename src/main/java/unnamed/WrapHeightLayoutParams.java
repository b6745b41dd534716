/*
 * LinearLayout layout params whose width-only constructor sets the height to wrap its content.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WrapHeightLayoutParams extends LinearLayout.LayoutParams {
    public WrapHeightLayoutParams(ViewGroup.LayoutParams other) {
        super(other);
    }

    public WrapHeightLayoutParams(int width) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the caller chooses only the width.
        super(width, -2);
    }

    public WrapHeightLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
