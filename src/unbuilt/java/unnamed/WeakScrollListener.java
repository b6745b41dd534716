/*
 * Scroll listener that forwards scroll events to another listener held only through a
 * WeakReference, so registering it with a ViewTreeObserver does not keep that listener reachable.
 * When the forwarded listener has been collected, the next scroll event detaches this wrapper from
 * the view's observer. register and unregister must be given the observer the wrapper should be
 * added to or removed from.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends BoundsCalculator implements ViewTreeObserver.OnScrollChangedListener {
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        super(view);
        this.listenerRef = new WeakReference(onScrollChangedListener);
    }

    public final void register(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(this);
    }

    public final void unregister(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.removeOnScrollChangedListener(this);
    }

    // Forwards to the wrapped listener; once it has been collected, detaches from the view's live observer.
    @Override
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = (ViewTreeObserver.OnScrollChangedListener) this.listenerRef.get();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged();
            return;
        }
        // viewRef comes from BoundsCalculator; if the view itself is gone, nothing is unregistered
        // here.
        View view = (View) ((WeakReference) this.viewRef).get();
        ViewTreeObserver viewTreeObserver = null;
        if (view != null) {
            ViewTreeObserver viewTreeObserver2 = view.getViewTreeObserver();
            // ViewTreeObserver methods throw IllegalStateException on an observer that is no
            // longer alive, so a dead one is skipped.
            if (viewTreeObserver2 != null && viewTreeObserver2.isAlive()) {
                viewTreeObserver = viewTreeObserver2;
            }
        }
        if (viewTreeObserver != null) {
            unregister(viewTreeObserver);
        }
    }
}
