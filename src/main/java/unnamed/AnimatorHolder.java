/*
 * Pairs a color array with a ValueAnimator, and stores both references exactly as given.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorHolder {
    public final int[] colors;
    public final ValueAnimator animator;

    public AnimatorHolder(int[] colors, ValueAnimator animator) {
        this.colors = colors;
        this.animator = animator;
    }
}
