/*
 * Static helpers that read and set the tint list and tint blend mode of a CompoundButton's button
 * drawable. Each helper passes its call straight to the matching CompoundButton method, adding
 * nothing of its own.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

/**
 * Abstract and with only static members, so it is used through the class name and is never
 * instantiated itself.
 */
public abstract class CompoundButtonTintCompat {

    public static ColorStateList getTintList(CompoundButton cb) {
        return cb.getButtonTintList();
    }

    public static PorterDuff.Mode getTintMode(CompoundButton cb) {
        return cb.getButtonTintMode();
    }

    public static void setTintList(CompoundButton cb, ColorStateList color) {
        cb.setButtonTintList(color);
    }

    public static void setTintMode(CompoundButton cb, PorterDuff.Mode mode) {
        cb.setButtonTintMode(mode);
    }
}
