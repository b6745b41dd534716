package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Fronts a rewarded ad. It stores listeners in a shared RewardedAdListenerProxy, starts loads
 * through RewardedAdLoader and, once ad is set, delegates showing, metadata and response info to
 * the RewardedAdPresenter. Loads go through loadAdInternal, which checks threading, records the
 * load callback, rejects a missing app ID with error code 4 and does nothing while an ad is held.
 * show reports error code 9 when there is no ad; otherwise it unwraps an Activity and passes the
 * immersive flag. The load, show and immersive-mode setters are synchronized on this.
 */
public final class RewardedAdWrapper extends RewardedAdBase {
    public final String adUnitId;
    public final RewardedAdLoader loader;
    public final Context context;
    public final RewardedAdListenerProxy listeners;
    public final AdSdkVersion adConfig;
    public final DisplayInfo logger;
    public final EventRecorder csiReporter;
    public final Result3 metadata;
    public RewardedAdPresenter ad;
    public boolean immersiveMode;

    public RewardedAdWrapper(String adUnitId, RewardedAdLoader loader, Context context, RewardedAdListenerProxy listeners,
                             Result3 metadata,
                             AdSdkVersion versionInfoParcel,
                             DisplayInfo displayInfo,
                             EventRecorder csiReportingDependencies) {
        this.adUnitId = adUnitId;
        this.loader = loader;
        this.listeners = listeners;
        this.metadata = metadata;
        this.context = context;
        this.adConfig = versionInfoParcel;
        // The initial immersive mode comes from the IMMERSIVE_MODE config flag; setImmersiveMode
        // may later override it, and showAd uses whatever value is current.
        this.immersiveMode = ((Boolean) ConfigManager.flags.registry.getValue(ConfigKeys.IMMERSIVE_MODE)).booleanValue();
        this.logger = displayInfo;
        this.csiReporter = csiReportingDependencies;
    }

    @Override
    public final void setCallback(RewardedSkuListenerProxy rewardedVideoAdListenerClient) {
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        this.listeners.eventListeners.set(rewardedVideoAdListenerClient);
    }

    @Override
    public final synchronized void loadAd(AdRequestParcel adRequestParcel, ConnectionCallback adLoadCallback) {
        // loadAd and loadAdAsync differ only in the request type passed on, 3 versus 2, which
        // loadAdInternal writes into the loader's request spec.
        loadAdInternal(adRequestParcel, adLoadCallback, 3);
    }

    @Override
    public final synchronized void loadAdAsync(AdRequestParcel adRequestParcel, ConnectionCallback adLoadCallback) {
        loadAdInternal(adRequestParcel, adLoadCallback, 2);
    }

    public final synchronized void loadAdInternal(AdRequestParcel adRequestParcel,
                                                  ConnectionCallback adLoadCallback,
                                                  int loadAdType) {
        boolean contains;
        // For example, with both flags true, contains is false, and a minorVersion of 5 against a
        // configured minimum of 3 skips the main-thread check, while a minorVersion of 2 would
        // still enforce it.
        if (!((Boolean) FeatureFlags2.enabled.getDefault()).booleanValue() ||
                !((Boolean) ConfigManager.flags.registry.getValue(ConfigKeys.MULTI_CHECK_ENABLED)).booleanValue()) {
            contains = true;
        } else {
            contains = false;
        }
        // the main thread is only left unenforced when both flags allow it and the SDK version is recent enough
        if (adConfig.minorVersion < ((Integer) ConfigManager.flags.registry.getValue(ConfigKeys.MIN_MINOR_VERSION)).intValue() ||
                contains) {
            Checks.checkMainThread("#008 Must be called on the main UI thread.");
        }
        // saving callback into ad listeners
        listeners.rewardedListeners.set(adLoadCallback);
        PolicyChecker policyChecker = ClientSingletons.instance.policyChecker;
        // Fails fast with error code 4 when the context passes isValidContext but the request has
        // no versionInfo; ad is left untouched, so a later load can run again.
        if (PolicyChecker.isValidContext(context) && adRequestParcel.versionInfo == null) {
            Logger4.error("Failed to load the ad because app ID is missing.");
            listeners.accept(Checks.createError(4, null, null));
            return;
        }
        // return if an ad is already loaded
        if (ad != null) {
            return;
        }
        AdLoadContext loadContext = new AdLoadContext();
        // The request type is stored on the loader's shared requester just before loadAd;
        // synchronizing on this keeps two loads through this wrapper from interleaving between
        // that write and the call.
        loader.requestSpec.adRequester.requestType = loadAdType;
        loader.loadAd(adRequestParcel, adUnitId, loadContext, new TaskWrapper(this, 11));
    }

    @Override
    public final synchronized void showAd(ObjectWrapper2 iObjectWrapper) {
        show(iObjectWrapper, immersiveMode);
    }

    @Override
    public final synchronized void show(ObjectWrapper2 iObjectWrapper, boolean immersiveMode) {
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        // With no ad, listeners receive error code 9 instead of an exception, and nothing is
        // shown.
        if (ad == null) {
            Logger4.warn("Rewarded can not be shown before loaded");
            listeners.onAdFailed(Checks.createError(9, null, null));
            return;
        }
        // When LOG_STACK_TRACES is on, the caller's stack trace is captured by creating a
        // Throwable and handed to the logger's reporter before showing.
        if (((Boolean) ConfigManager.flags.registry.getValue(ConfigKeys.LOG_STACK_TRACES))
                .booleanValue()) {
            logger.reporter.record(new Throwable().getStackTrace());
        }
        // The wrapper must unwrap to an Activity; any other object fails the cast with
        // ClassCastException.
        Activity activity = (Activity) ObjectWrapperUtil.unwrap(iObjectWrapper);
        ad.show(activity, immersiveMode);
    }

    @Override
    public final void setAdMetadataListener(RewardedAdCallbackInterface adMetadataListener) {
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        listeners.adListeners.set(adMetadataListener);
    }

    @Override
    public final void setPaidEventListener(PaidEventListener paidEventListener) {
        Checks.checkMainThread("setOnPaidEventListener must be called on the main UI thread.");
        try {
            // A CSI event is recorded only when the listener says its paid event was not yet
            // reported. A RemoteException from that query is logged, and the listener is stored
            // anyway.
            if (!paidEventListener.isPaidEventReported()) {
                csiReporter.recordEvent();
            }
        } catch (RemoteException e) {
            Logger4.error("Error in making CSI ping for reporting paid event callback", e);
        }
        listeners.videoListeners.set(paidEventListener);
    }

    @Override
    public final synchronized void setImmersiveMode(boolean immersiveMode) {
        Checks.checkMainThread("setImmersiveMode must be called on the main UI thread.");
        this.immersiveMode = immersiveMode;
    }

    @Override
    public final boolean isLoaded() {
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        RewardedAdPresenter ad = this.ad;
        // Loaded means an ad is held and has not been shown yet, so a shown ad no longer counts as
        // loaded.
        return ad != null && !ad.shown;
    }

    @Override
    public final synchronized String getMediationAdapterClassName() {
        // Returns null when there is no ad or when the ad has no adapter info.
        RewardedAdPresenter ad = this.ad;
        if (ad != null) {
            AdapterMetadata info = ad.info;
            if (info != null) {
                return info.className;
            }
        }
        return null;
    }

    @Override
    public final Bundle getAdMetadata() {
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        RewardedAdPresenter ad = this.ad;
        // An empty Bundle stands in for metadata when nothing is loaded, so callers get a Bundle
        // rather than null in that case.
        return ad != null ? ad.getOptionsBundle() : new Bundle();
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
        // A null listener clears the failure listener slot; any other listener is wrapped in an
        // AppEventForwarder bound to this wrapper.
        if (appEventListener == null) {
            listeners.failureListeners.set(null);
            return;
        }
        listeners.failureListeners.set(new AppEventForwarder(this, appEventListener, 0));
    }

    @Override
    public final synchronized void setRewardedAdEventListener(RewardedAdEventListener
                                                                      ssvListener) {
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        // Copies type and value from the listener into the shared metadata; a null listener throws
        // NullPointerException.
        metadata.type = ssvListener.type;
        metadata.value = ssvListener.value;
    }

    @Override
    public final ResponseInfo getResponseInfo() {
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        RewardedAdPresenter ad = this.ad;
        if (ad != null) {
            return ad.responseInfo;
        }
        return null;
    }

    @Override
    public final AdMetadata getInfo() {
        // Adapter info is returned only when INFO_ENABLED is on and an ad is held, unlike
        // getMediationAdapterClassName, which ignores the flag.
        if (((Boolean) ConfigManager.flags.registry.getValue(ConfigKeys.INFO_ENABLED)).booleanValue()) {
            RewardedAdPresenter ad = this.ad;
            if (ad != null) {
                return ad.info;
            }
        }
        return null;
    }

}
