/*
 * Runnable that animates the overlay layout's super_ view vertically: mode 0 slides it back to
 * translationY 0, any other mode slides it up by its full height. Each run first calls this_ on
 * the layout, then stores the new animator in instanceof_ with synchronized_ as its listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimator implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimator(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.this_();
                actionBarOverlayLayout.instanceof_ = actionBarOverlayLayout.super_.animate().translationY(0.0f).setListener(actionBarOverlayLayout.synchronized_);
                return;
            default:
                ActionBarOverlayLayout actionBarOverlayLayout2 = this.layout;
                actionBarOverlayLayout2.this_();
                // Height is read when run executes, so a 56-pixel view ends at translationY -56.
                actionBarOverlayLayout2.instanceof_ = actionBarOverlayLayout2.super_.animate().translationY(-actionBarOverlayLayout2.super_.getHeight()).setListener(actionBarOverlayLayout2.synchronized_);
                return;
        }
    }
}
