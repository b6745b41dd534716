/*
 * Turns each animation frame's value into an alpha applied to both of the host's views, then
 * invalidates the container so the change is redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ActionHost target;

    public FadeUpdateListener(ActionHost host) {
        this.target = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        // The animated value must be a Float: 0.5 gives (int)127.5 = 127, and 1.0 gives 255.
        int alpha = (int)((Float)animatedValue * (float)255);
        ActionHost host = this.target;
        host.primaryView.setAlpha(alpha);
        host.secondaryView.setAlpha(alpha);
        host.container.invalidate();
    }
}
