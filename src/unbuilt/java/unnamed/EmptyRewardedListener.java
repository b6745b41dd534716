/*
 * Listener implementation in which every configuration hook is a no-op except two. setListener
 * stores its argument, and createService returns a new LightweightAdsErrorCallback bound to this
 * instance.
 */
package unnamed;

public final class EmptyRewardedListener extends RewardedListenerBase {
    /**
     * The only field this class writes; it stays null until setListener is called and is replaced
     * on each later call.
     */
    public AdServiceInterface listener;

    @Override
    public final void setConfig(ParcelableConfig parcelableConfig) {
    }

    @Override
    public final void setRequest(ParcelableRequest parcelableRequest) {
    }

    @Override
    public final void setAppEventListener(AppEventListenerBinder appEventListenerBinder) {
    }

    @Override
    public final void setStatusCallback(StatusCallback statusCallback) {
    }

    @Override
    public final void setListener(AdServiceInterface adServiceInterface) {
        this.listener = adServiceInterface;
    }

    @Override
    public final void setListenerSpec(ListenerSpec listenerSpec) {
    }

    @Override
    public final void registerCallbacks(String str, Callback1 callback1, Callback2 callback2) {
    }

    @Override
    public final void setCorrelationIdProvider(CorrelationIdProviderProxy correlationIdProviderProxy) {
    }

    /**
     * A new LightweightAdsErrorCallback is constructed on every call, each holding a reference to
     * this instance.
     */
    @Override
    public final AdLoaderService createService() {
        return new LightweightAdsErrorCallback(this);
    }

    @Override
    public final void setPublisherAdViewListener(PublisherAdViewLoadedListenerProxy publisherAdViewLoadedListenerProxy, SearchRequest searchRequest) {
    }

    @Override
    public final void setInstreamCallback(InstreamAdLoadCallbackStub instreamAdLoadCallbackStub) {
    }

    @Override
    public final void setSecondaryListenerSpec(ListenerSpec2 listenerSpec2) {
    }

    @Override
    public final void setBinder(ParcelableBinder parcelableBinder) {
    }
}
