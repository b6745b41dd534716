/*
 * Declares setter and getter pairs for an image tint: a ColorStateList of colors and the
 * PorterDuff.Mode used to apply them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ImageTintable {
    void setSupportImageTintList(ColorStateList tint);

    ColorStateList getSupportImageTintList();

    void setSupportImageTintMode(PorterDuff.Mode tintMode);

    PorterDuff.Mode getSupportImageTintMode();
}
