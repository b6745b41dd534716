/*
 * Adapts a TouchStateListener to the AccessibilityManager touch-exploration listener interface and
 * forwards each state change to an AccessibilityDispatch. equals and hashCode defer to the wrapped
 * delegate, so two forwarders around equal delegates compare equal.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationForwarder implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchStateListener delegate;

    public TouchExplorationForwarder(TouchStateListener forwarder) {
        delegate = forwarder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TouchExplorationForwarder)) {
            return false;
        }
        return delegate.equals(((TouchExplorationForwarder) o).delegate);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // The delegate must be a MultiDelegate whose target is an AccessibilityDispatch, or these
        // casts throw ClassCastException.
        AccessibilityDispatch.dispatchStateChange((AccessibilityDispatch) ((MultiDelegate) delegate).target, z);
    }
}
