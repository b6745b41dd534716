/*
 * Binder-style contract, extending IInterface, for a remote object. The object can be given
 * listeners and options, loaded, shown, and driven through pause, resume and destroy. Getters
 * return its metadata, response info and ad unit id.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ServiceInterface extends IInterface {
    void setClickListener(ClickListenerProxy listener);

    void setRewardListener(RewardListenerProxy listener);

    void setVideoOptions(VideoOptionsParcel options);

    void setAppEventListener(AppEventListenerProxy listener);

    void setEnabled(boolean enabled);

    void setStatusListener(StatusListener listener);

    void setPaidEventListener(PaidEventListenerProxy listener);

    void resume();

    void setMuted(boolean muted);

    void show();

    /**
     * This load path reports its outcome through the given callback proxy, while load returns a
     * boolean directly.
     */
    void loadWithCallback(AdRequestParcel request, LoadCallbackProxy callback);

    void setAdListener(AdListenerProxy listener);

    void stopLoading();

    boolean isLoading();

    Bundle getMetadataBundle();

    EventListenerProxy getEventListener();

    AdMetadata getAdMetadata();

    ResponseInfoProxy getResponseInfo();

    String getAdUnitId();

    void setService(AdServiceInterface service);

    /**
     * getWrapper returns the same ObjectWrapper2 type that this setter accepts.
     */
    void setWrapper(ObjectWrapper2 wrapper);

    void pause();

    ObjectWrapper2 getWrapper();

    String getAdapterName();

    AdServiceInterface getService();

    boolean isReady();

    void setCorrelationProvider(CorrelationProvider provider);

    void setRequestConfig(RequestConfigParcel config);

    void setOverlayCallback(OverlayCallbackProxy callback);

    void destroy();

    boolean load(AdRequestParcel request);

    void refresh();

    StatusListener getStatusListener();

    String getTransientName();

    void start();

    void stop();

    void cancel();

    void setEventListener(EventListenerProxy listener);

    void release();

    void reset();
}
