/*
 * Exposes the display-scaled vertical and horizontal scroll factors of a ViewConfiguration through
 * static helpers that keep no state of their own.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFactors {

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

}
