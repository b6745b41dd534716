/*
 * Holds a context and seven collaborators given at construction. It hands them, with per-call
 * request data, to AdCreator.create to build a WebView2. Each createAd call derives a ModeState
 * from the request. It also makes a fresh TaggedTask that refers back to this holder, so the
 * creator can reach these same collaborators.
 */
package unnamed;

import android.content.Context;

public final class ComponentHolder {
    public final Context context;
    /**
     * Field names do not match their types; each field simply keeps the constructor argument in
     * the same position.
     */
    public final SignalApi adConfig;
    public final TouchEventHolder scheduler;
    public final AdResponse signalsProvider;
    public final ArrayFactory clock;
    public final StoreHolder eventBus;
    public final DelayedActionTimer network;
    public final EventBuffer dataStore;

    public ComponentHolder(Context context, SignalApi signalApi, TouchEventHolder touchEventHolder, AdResponse adResponse, ArrayFactory arrayFactory, StoreHolder storeHolder, DelayedActionTimer delayedActionTimer, EventBuffer eventBuffer) {
        this.context = context;
        this.adConfig = signalApi;
        this.scheduler = touchEventHolder;
        this.signalsProvider = adResponse;
        this.clock = arrayFactory;
        this.eventBus = storeHolder;
        this.network = delayedActionTimer;
        this.dataStore = eventBuffer;
    }

    /**
     * The two false arguments passed to AdCreator.create are fixed for every ad built here, while
     * format, params and slotInfo vary per call. Any ProtocolFailure from the creation path
     * propagates to the caller.
     */
    public final WebView2 createAd(SearchRequest request, AdParams params, AdSlotInfo slotInfo) throws ProtocolFailure {
        ModeState modeState = ModeState.fromFlags(request);
        TaggedTask taggedTask = new TaggedTask(this, 5);
        StoreHolder storeHolder = this.eventBus;
        EventBuffer eventBuffer = this.dataStore;
        return AdCreator.create(this.context, modeState, request.format, false, false, this.adConfig, this.scheduler, this.signalsProvider, taggedTask, this.clock, storeHolder, params, slotInfo, eventBuffer);
    }
}
