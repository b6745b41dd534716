/*
 * Holds the collaborators for ad loads and, on each loadAd call, hands them with a fresh
 * AdLoadTask to the holder's load state. The pipeline keeps no per-load state of its own; that
 * lives in the holder's AdLoadState, which also serves as the lock.
 */
package unnamed;

public final class AdLoadPipeline {
    public final AdStateTracker2 stateTracker;
    public final EventSink executor;
    public final BundleResultHandler requestBuilder;
    public final SelectionSink responseParser;
    public final ProtectedSetHolder config;
    public final PublishingSet listenerFactory;

    public AdLoadPipeline(ProtectedSetHolder config, EventSink executor, BundleResultHandler requestBuilder, SelectionSink responseParser, PublishingSet listenerFactory, AdStateTracker2 stateTracker) {
        this.config = config;
        this.executor = executor;
        this.requestBuilder = requestBuilder;
        this.responseParser = responseParser;
        this.listenerFactory = listenerFactory;
        this.stateTracker = stateTracker;
    }

    public final void loadAd(Holder adViewHolder) {
        EventSink executor = this.executor;
        // Fails fast with NullPointerException when no executor was supplied, before any state is
        // touched.
        executor.getClass();
        AdLoadState loadState = adViewHolder.state;
        AdLoadTask listener = new AdLoadTask(executor, 1);
        AdStateTracker2 stateTracker = this.stateTracker;

        ProtectedSetHolder config = this.config;
        BundleResultHandler requestBuilder = this.requestBuilder;
        SelectionSink responseParser = this.responseParser;
        PublishingSet listenerFactory = this.listenerFactory;
        // Starting the load and attaching the tracker happen under one lock on the state, so code
        // synchronizing on the same object never sees one step without the other.
        synchronized (loadState) {
            loadState.loadAd(config, requestBuilder, responseParser, listenerFactory, listener);
            loadState.tracker = stateTracker;
        }
    }
}
