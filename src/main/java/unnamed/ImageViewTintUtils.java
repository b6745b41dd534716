/*
 * Static helpers that pass image tint list and tint mode reads and writes straight to the
 * ImageView's own image-tint methods, with no version check or fallback.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageViewTintUtils {
    public static PorterDuff.Mode getTintMode(ImageView view) {
        return view.getImageTintMode();
    }

    public static ColorStateList getTintList(ImageView view) {
        return view.getImageTintList();
    }

    public static void setTintList(ImageView view, ColorStateList colorStateList) {
        view.setImageTintList(colorStateList);
    }

    public static void setTintMode(ImageView view, PorterDuff.Mode mode) {
        view.setImageTintMode(mode);
    }
}
