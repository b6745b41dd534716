/*
 * Forwards global layout callbacks to a listener held only weakly, so registering this wrapper
 * does not keep that listener reachable. attach and detach add and remove this object itself on a
 * given observer. Once the listener has been collected, the next callback unregisters the wrapper
 * from the view's observer. That happens only if the view is still reachable and its observer is
 * alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends BoundsCalculator
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public WeakGlobalLayoutListener(final View view,
                           final ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        listenerRef = new WeakReference<>(listener);
    }

    public final void attach(final ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(this);
    }

    public final void detach(ViewTreeObserver observer) {
        observer.removeOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
        } else {
            // The view is also read through a weak reference, so it may be gone as well, and then
            // nothing is detached.
            View view = (View) ((WeakReference) viewRef).get();
            ViewTreeObserver observer = null;
            if (view != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                // A ViewTreeObserver that is no longer alive throws on use, so only a live one is
                // passed to detach.
                if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                    observer = viewTreeObserver;
                }
            }
            if (observer != null) {
                detach(observer);
            }
        }
    }
}
