/*
 * Static helpers that read and write a View's text alignment and text direction by calling the
 * View's own accessors, passing the int values through unchanged.
 */
package unnamed;

import android.view.View;

public abstract class ViewTextCompat {
    public static int getTextAlignment(View view) {
        return view.getTextAlignment();
    }

    public static int getTextDirection(View view) {
        return view.getTextDirection();
    }

    public static void setTextAlignment(View view, int textAlignment) {
        view.setTextAlignment(textAlignment);
    }

    public static void setTextDirection(View view, int textDirection) {
        view.setTextDirection(textDirection);
    }
}
