/*
 * No-op implementation of these view callbacks: every status, session, item and reset hook ignores
 * its arguments and does nothing, and name lookup never finds anything.
 */
package unnamed;

public final class EmptyCallbacks extends AbstractNativeAdView {
    public EmptyCallbacks() {
    }

    @Override
    public final void onStatusChanged(final ObjectWrapperUtil objectWrapperUtil, final int n) {
    }

    @Override
    public final void onSessionStarted(final SessionObserver observer) {
    }

    @Override
    public final void onSessionEnded(final ObjectWrapper2 objectWrapper2) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final synchronized void onItemAdded(final ObjectWrapper2 objectWrapper2) {
    }

    @Override
    public final void onItemRemoved(final ObjectWrapper2 objectWrapper2) {
    }

    /**
     * Always reports no match by returning null, so callers must handle a null result.
     */
    @Override
    public final ObjectWrapper2 findItemByName(final String s) {
        return null;
    }

    @Override
    public final void onItemUpdated(final ObjectWrapper2 objectWrapper2) {
    }

    @Override
    public final void onItemRenamed(final ObjectWrapper2 objectWrapper2, final String s) {
    }
}
