/*
 * Tracks one animation on a ViewTransitionHolder: start makes the view visible and records the
 * animator with state 1, and end clears both. targetVisible is always false, so an animation that
 * completes hides the view as INVISIBLE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewTransitionListener extends AnimatorListenerAdapter {
  public final ViewTransitionHolder owner;

  public final boolean targetVisible;

  public ViewTransitionListener(ViewTransitionHolder owner) {
    this.owner = owner;
    targetVisible = false;
  }

  public boolean cancelled;

  @Override
  public final void onAnimationCancel(Animator animator) {
    // Marks the cancel so that the end callback that follows skips the hide step.
    cancelled = true;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    ViewTransitionHolder owner = this.owner;
    owner.state = 0;
    owner.animator = null;
    if (!cancelled) {
      ViewVisibilityController controller = owner.visibilityController;
      int visibility = targetVisible ? View.GONE : View.INVISIBLE;
      controller.setVisibility(visibility, targetVisible);
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    ViewTransitionHolder owner = this.owner;
    owner.visibilityController.setVisibility(View.VISIBLE, targetVisible);
    owner.state = 1;
    owner.animator = animator;
    // Reset so that a cancel from an earlier run of a reused listener doesn't suppress this run's
    // hide.
    cancelled = false;
  }
}
