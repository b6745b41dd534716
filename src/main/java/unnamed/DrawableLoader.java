/*
 * Returns the drawable for a resource id at the requested screen density by calling
 * Resources.getDrawableForDensity.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class DrawableLoader {
    public static Drawable loadDrawableForDensity(Resources resources, int i, int i2) {
        return resources.getDrawableForDensity(i, i2);
    }
}
