/*
 * Swaps visibility between two views around a fade animation, and the fadeIn flag picks which
 * animation callback does the work.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeListener extends AnimatorListenerAdapter {
    public final boolean fadeIn;
    public final View fadingView;
    public final View targetView;

    public FadeListener(boolean fadeIn, View view, View targetView) {
        this.fadeIn = fadeIn;
        this.fadingView = view;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // On fade-out, once the animation ends, the fading view turns INVISIBLE (4) and the target
        // becomes VISIBLE (0) at full opacity.
        if (!this.fadeIn) {
            this.fadingView.setVisibility(4);
            this.targetView.setAlpha(1.0f);
            this.targetView.setVisibility(0);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // On fade-in, before the animation runs, the fading view becomes VISIBLE and the target is
        // hidden at alpha 0.
        if (this.fadeIn) {
            this.fadingView.setVisibility(0);
            this.targetView.setAlpha(0.0f);
            this.targetView.setVisibility(4);
        }
    }
}
