/*
 * PageListener that relays each of six page callbacks to a SelectionSink. Page changes and loads
 * also set the router's state to AdState.CHANGED or AdState.LOADED.
 */
package unnamed;

public final class ForwardingCallback implements PageListener {
    public final SelectionSink listener;

    public final SetBackedCollection router;

    public ForwardingCallback(SelectionSink listener, SetBackedCollection router) {

        this.listener = listener;

        this.router = router;

    }

    @Override
    public final void onPageChanged(int i) {
        this.listener.onPageChanged(i);
        AdState adState = AdState.CHANGED;
        // State is set only after the listener returns, so an exception from the listener leaves
        // the router state unchanged.
        this.router.setState(adState);

    }

    @Override
    public final void onPageLoaded() {
        this.listener.onPageLoaded();
        AdState adState = AdState.LOADED;
        this.router.setState(adState);

    }

    /**
     * Error, start, end and reset only forward and leave the router state untouched.
     */
    @Override
    public final void onPageError() {
        this.listener.onPageError();

    }

    @Override
    public final void onPageStart() {
        this.listener.onPageStart();

    }

    @Override
    public final void onPageEnd() {

        this.listener.onPageEnd();
    }

    @Override
    public final void onPageReset() {

        this.listener.onPageReset();

    }
}
