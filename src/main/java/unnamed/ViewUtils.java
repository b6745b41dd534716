/*
 * Static wrapper around View.isInLayout, telling whether a layout pass is running.
 */
package unnamed;

import android.view.View;

public abstract class ViewUtils {
    public static boolean isInLayout(View view) {
        return view.isInLayout();
    }
}
