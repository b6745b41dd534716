/*
 * A Runnable that acts on a BackCallback popup in one of two ways, chosen by the action code. Code
 * 0 dispatches events for the set flag bits and then clears the pending state. Any other code
 * shows the popup window and reveals its anchor view, fading it in when it can. It reads and
 * writes BackCallback's fields directly, including replacing its animator.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class PopupVisibilityTask implements Runnable {
    public final int action;
    public final BackCallback popup;

    public PopupVisibilityTask(BackCallback backCallback, int i) {
        this.action = i;
        this.popup = backCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BackCallback backCallback = this.popup;
        switch (this.action) {
            case 0:
                // Both bits are checked independently and in this order, so flags 4097 dispatches
                // event 0 and then event 108.
                if ((backCallback.flags & 1) != 0) {
                    backCallback.dispatchEvent(0);
                }
                if ((backCallback.flags & 4096) != 0) {
                    backCallback.dispatchEvent(108);
                }
                // Resetting flags to 0 afterwards means the next run dispatches only bits set
                // after this one.
                backCallback.pending = false;
                backCallback.flags = 0;
                return;
            default:
                backCallback.popupWindow.showAtLocation(backCallback.anchorView, 55, 0, 0);
                // Any running animation is cancelled before a new one is stored, so an earlier
                // fade cannot keep driving the anchor view's alpha.
                PropertyAnimatorWrapper propertyAnimatorWrapper = backCallback.animator;
                if (propertyAnimatorWrapper != null) {
                    propertyAnimatorWrapper.cancel();
                }
                // Fade the popup in only when the parent view is installed and laid out.
                if (backCallback.decorInstalled) {
                    ViewGroup viewGroup = backCallback.parentView;
                    if (viewGroup != null) {
                        WeakHashMap animatorMap = DragUtils.animatorMap;
                        if (ViewUtils.isLaidOut(viewGroup)) {
                            // Starts the fade from fully transparent to opaque and keeps the
                            // animator in BackCallback so a later run can cancel it; the listener
                            // receives this task.
                            backCallback.anchorView.setAlpha(0.0f);
                            PropertyAnimatorWrapper animate = DragUtils.animate(backCallback.anchorView);
                            animate.setAlpha(1.0f);
                            backCallback.animator = animate;
                            animate.setListener(new PopupShowListener(this, 0));
                            return;
                        }
                    }
                }
                // Without a laid-out parent, the anchor view is made fully opaque and visible at
                // once (0 is View.VISIBLE).
                backCallback.anchorView.setAlpha(1.0f);
                backCallback.anchorView.setVisibility(0);
                return;
        }
    }
}
