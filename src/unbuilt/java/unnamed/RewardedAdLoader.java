/*
 * Starts one rewarded ad load at a time. loadAd checks the ad unit ID and whether a load is
 * already running. It then fills the shared RequestSpec, builds a config and hands it to
 * adRequester.load. A listener on the resulting future runs a LoadResultCallback on the executor.
 * buildResponse later turns the ParcelHolder that carries the config into a CrashReporter2 wired
 * with a DataUploader.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RewardedAdLoader implements AdLoader2 {
    public final Context context;
    public final Executor executor;
    public final CoreDependencies loaderFactory;
    public final Factory adRequester;
    public final RewardedAdListenerProxy responseBuilder;
    public final RequestSpec requestSpec;
    public final Result3 configSource;
    /**
     * Taken from loaderFactory once in the constructor and kept for the loader's lifetime.
     */
    public final AdRequestManager loaderState;
    /**
     * The most recent load. loadAd uses it to refuse to start a new load while this one is
     * unfinished.
     */
    public ListenableFuture loadFuture;

    public RewardedAdLoader(Context context, Executor executor, CoreDependencies loaderFactory, Factory adRequester, RewardedAdListenerProxy rewardedAdListenerProxy, RequestSpec requestSpec, Result3 result3) {
        this.context = context;
        this.executor = executor;
        this.loaderFactory = loaderFactory;
        this.adRequester = adRequester;
        this.responseBuilder = rewardedAdListenerProxy;
        this.requestSpec = requestSpec;
        this.configSource = result3;
        this.loaderState = loaderFactory.requestManager();
    }

    @Override // unnamed.AdLoader2
    public final boolean loadAd(AdRequestParcel adRequestParcel, String str, ResourceUtils resourceUtils, ResultCallback4 resultCallback4) {
        AdRequestScheduler adRequestScheduler;
        // A null ad unit ID is rejected before any state changes. The failure report is posted to
        // the executor rather than run on the caller's thread.
        if (str == null) {
            Logger4.error("Ad unit ID should not be null for rewarded video ad.");
            this.executor.execute(new TaskRunner3(this, 14));
            return false;
        }
        ListenableFuture listenableFuture = this.loadFuture;
        // A second call while the earlier future is still running returns false and leaves that
        // load untouched.
        if (listenableFuture != null && !listenableFuture.isDone()) {
            return false;
        }
        // A scheduler is used only when the flag is on and adRequester.create() is non-null.
        // Otherwise adRequestScheduler stays null and is passed on as null.
        if (!((Boolean) FlagRegistry.schedulerEnabled.value()).booleanValue() || this.adRequester.create() == null) {
            adRequestScheduler = null;
        } else {
            adRequestScheduler = ((AdComponentModule) this.adRequester.create()).scheduler();
            adRequestScheduler.setStage(5);
            adRequestScheduler.setSource(adRequestParcel.source);
        }
        CompareUtils.setDebugMode(this.context, adRequestParcel.debugMode);
        Flag flag = ConfigKeys.debugInspectorFlag;
        // The inspector is activated only when the global flag and the request's own debugMode are
        // both true.
        if (((Boolean) ConfigManager.instance.flags.read(flag)).booleanValue() && adRequestParcel.debugMode) {
            ((AdInspectorManager) this.loaderFactory.inspectorSource.get()).setActive(true);
        }
        // The same RequestSpec is reused by every call, so all three fields are overwritten here
        // and must be set before build reads them.
        RequestSpec spec = this.requestSpec;
        spec.adUnitId = str;
        spec.searchRequest = new SearchRequest("reward_mb", 0, 0, true, 0, 0, null, false, false, false, false, false, false, false, false);
        spec.adRequest = adRequestParcel;
        AdConfig2 adConfig = spec.build();
        MessageBuilder message = CodecUtil.buildMessage(this.context, GeneralUtils.describe(adConfig), 5, adRequestParcel);
        ParcelHolder parcelHolder = new ParcelHolder();
        parcelHolder.config = adConfig;
        ListenableFuture future = this.adRequester.load(new RequestTask(21, parcelHolder, null, false), new ServiceCallbackTask(this, 8));
        // The future is stored before the listener is attached, so a later loadAd call sees this
        // load as in flight.
        this.loadFuture = future;
        LoadResultCallback callback = new LoadResultCallback(this, resultCallback4, adRequestScheduler, message, parcelHolder, 6);
        // The callback runs on the executor once the future completes, whether it succeeds or
        // fails. A return of true means only that loading has started.
        future.addListener(new TaskRunnable(future, 0, callback), this.executor);
        return true;
    }

    @Override // unnamed.AdLoader2
    public final boolean isLoading() {
        throw null;
    }

    public final CrashReporter2 buildResponse(ValueHolder2 valueHolder2) {
        // Casting to ParcelHolder means any other ValueHolder2 raises ClassCastException.
        ParcelHolder parcelHolder = (ParcelHolder) valueHolder2;
        CrashReporter2 crashReporter2 = new CrashReporter2(this.loaderFactory.baseComponent);
        DataUploader dataUploader = new DataUploader(false);
        dataUploader.context = this.context;
        dataUploader.config = parcelHolder.config;
        dataUploader.result = this.configSource;
        crashReporter2.loaderModule = new TaskOwner(dataUploader);
        ListenerModule listenerModule = new ListenerModule();
        crashReporter2.listenerModule = new ListenerModuleWrapper(listenerModule);
        return crashReporter2;
    }
}
