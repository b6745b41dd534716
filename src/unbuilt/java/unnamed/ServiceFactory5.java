/*
 * Provider that builds a new ServiceImpl on each get call from eighteen injected providers. Most
 * dependencies come from calling get on the matching provider, but several are read through
 * concrete types. The app config, JSON object and event logger are taken straight from fields of
 * their providers' sources or holders and passed to AppUtils.checkNotNull. Four others come from
 * typed accessor methods. Arguments reach ServiceImpl in field order, so adding or moving a
 * dependency means changing the constructor, the fields and get together.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class ServiceFactory5 implements Provider4 {
    public final Provider2 contextProvider;
    public final Provider2 appConfigProvider;
    public final Provider2 jsonProvider;
    public final Provider2 adConfigProvider;
    public final Provider2 versionProvider;
    public final Provider2 timerProvider;
    public final Provider2 sessionProvider;
    public final Provider2 signalProvider;
    public final Provider2 eventProvider;
    public final Provider2 requestProvider;
    public final Provider2 networkProvider;
    public final Provider2 settingsProvider;
    public final Provider2 storageProvider;
    public final Provider2 pingProvider;
    public final Provider2 tokenProvider;
    public final Provider2 deviceProvider;
    public final Provider2 locationProvider;
    public final Provider2 clientProvider;

    /**
     * adConfigProvider, pingProvider and deviceProvider are typed more narrowly here than their
     * fields. The casts in get also need appConfigProvider, jsonProvider, versionProvider,
     * requestProvider, networkProvider and settingsProvider to have the concrete types named
     * there, or get throws ClassCastException.
     */
    public ServiceFactory5(Provider2 contextProvider, Provider2 appConfigProvider, Provider2 jsonProvider, AdConfigProvider adConfigProvider, Provider2 versionProvider, Provider2 timerProvider, Provider2 sessionProvider, Provider2 signalProvider, Provider2 eventProvider, Provider2 requestProvider, Provider2 networkProvider, Provider2 settingsProvider, Provider2 storageProvider, DoubleCheckProvider pingProvider, Provider2 tokenProvider, DoubleCheckProvider deviceProvider, Provider2 locationProvider, Provider2 clientProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.jsonProvider = jsonProvider;
        this.adConfigProvider = adConfigProvider;
        this.versionProvider = versionProvider;
        this.timerProvider = timerProvider;
        this.sessionProvider = sessionProvider;
        this.signalProvider = signalProvider;
        this.eventProvider = eventProvider;
        this.requestProvider = requestProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.pingProvider = pingProvider;
        this.tokenProvider = tokenProvider;
        this.deviceProvider = deviceProvider;
        this.locationProvider = locationProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // Reads the source's value field directly instead of calling get on the provider.
        ComponentHolder2 appConfig = (ComponentHolder2) ((AppConfigProvider) this.appConfigProvider).source.value;
        AppUtils.checkNotNull(appConfig);
        JSONObject json = (JSONObject) ((JsonValueSupplier) this.jsonProvider).holder.value;
        AppUtils.checkNotNull(json);
        // The logger is the source's logger field of the ad config provider, cast to EventLogger.
        EventLogger eventLogger = (EventLogger) ((AdConfigProvider) this.adConfigProvider).source.logger;
        AppUtils.checkNotNull(eventLogger);
        // This and the next three dependencies, from versionProvider, requestProvider,
        // networkProvider and settingsProvider, use accessor methods of concrete provider types
        // instead of get.
        NativeAd nativeAd = ((AdSettingsProvider) this.versionProvider).getValue();
        DisplayInfo displayInfo = (DisplayInfo) this.timerProvider.get();
        UnmodifiableSet sensorManager = (UnmodifiableSet) this.sessionProvider.get();
        ProtectedSetHolder connectivityManager = (ProtectedSetHolder) this.signalProvider.get();
        AdStateTracker2 locationManager = (AdStateTracker2) this.eventProvider.get();
        ConsentConfig dataRequestParser = ((SourceResultProvider) this.requestProvider).getResult();
        AdResponse adSizeValidator = ((DelegatingValueSupplier) this.networkProvider).getDelegateValue();
        AdRequestInfo adCacheManager = ((ConstSupplier) this.settingsProvider).getConst();
        StorageHandle adNetworkRegistry = (StorageHandle) this.storageProvider.get();
        // pingProvider and deviceProvider are DoubleCheckProvider instances, read through plain
        // get like the rest.
        OnePointFiveClickListener adRequestGeneratorImpl = (OnePointFiveClickListener) this.pingProvider.get();
        EmptyHolder adManager = (EmptyHolder) this.tokenProvider.get();
        ViewStateTracker adDataValidator = (ViewStateTracker) this.deviceProvider.get();
        TaskDispatcher requestMetaGenerator = (TaskDispatcher) this.locationProvider.get();
        AdRequestScheduler adRequestParamsGenerator = (AdRequestScheduler) this.clientProvider.get();

        // Each call builds a fresh ServiceImpl, and none of the fetched values are kept in this
        // factory.
        return new ServiceImpl(context, appConfig, json, eventLogger, nativeAd, displayInfo, sensorManager, connectivityManager, locationManager, dataRequestParser, adSizeValidator, adCacheManager, adNetworkRegistry, adRequestGeneratorImpl, adManager, adDataValidator, requestMetaGenerator, adRequestParamsGenerator);
    }
}
