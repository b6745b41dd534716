/*
 * Produces signal results as futures, in one of two behaviors fixed by the constructor through
 * state. In state 0, create builds a Bundle on the spot, adding a sequence number and collected
 * signals when their flags are on. In state 1, create returns an empty result when the encoded
 * request key is missing from an allow list, and otherwise runs a tagged task on the request
 * executor. generateSignal starts one adapter task per call, and collectSignals calls it once per
 * map entry.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class SignalGenerator2 implements TypeCodeProvider {
    /**
     * The Object-typed fields hold different types depending on which constructor ran, so each
     * cast below holds only in the matching state.
     */
    public final Object clock;
    public final Object bundleFactory;
    public final AdConfig2 adRequestInfo;
    public final Object bundleSignals;
    public final String sequenceNumber;
    public final Object requestExecutor;
    public final Object scheduler;
    public final Object signalsProvider;
    public final int state;
    public final Context context;
    public static final Object LOCK = new Object();

    @Override
    public final ResultFuture create() {
        switch (this.state) {
            case 0:
                Bundle bundle = new Bundle();
                if ((Boolean) FlagRegistry.INSTANCE.registry.get(ConfigKeys.SEQ_NUM_ENABLED)) {
                    ((BundleHolder) this.bundleSignals).bundle.put("seq_num", this.sequenceNumber);
                }
                if ((Boolean) FlagRegistry.INSTANCE.registry.get(ConfigKeys.BUNDLE_SIGNALS_ENABLED)) {
                    AdRequestParcel adRequestParcel = this.adRequestInfo.adRequest;
                    ((Expression2) this.scheduler).store(adRequestParcel);
                    Bundle signals = ((SignalsProvider) this.signalsProvider).getSignals();
                    bundle.putAll(signals);
                }
                // The returned bundle holds only the signals; the sequence number went into the
                // holder's separate bundle.
                return IndexChecks.wrapNullable(new SignalResult(this, 0, bundle));
            default:

                if (this.adRequestInfo.enabled) {
                    String encode = RequestKeyEncoder.encode(RequestKeyEncoder.fromRequest(this.adRequestInfo.adRequest));
                    // The allow list is one comma-separated string split with no trimming, so a
                    // match needs exact text: "a, b" yields "a" and " b", and a key "b" is
                    // rejected.
                    if (!Arrays.asList(((String) FlagRegistry.INSTANCE.registry.get(ConfigKeys.ALLOWED_PACKAGES)).split(",")).contains(encode)) {
                        // A rejected key short-circuits with an empty JSON array string, code 3
                        // and an empty Bundle, and never reaches the executor.
                        return IndexChecks.wrapNullable(new SignalResult(new JSONArray().toString(), 3, new Bundle()));
                    }
                }
                return IndexChecks.executeTask( new TaggedTask(this, 12), (ContextHolder) requestExecutor);
        }
    }

    public SignalGenerator2(Context context, String sequenceNumber, String requestExecutor,  Expression2 bundle, SignalsProvider signalsProvider, AdConfig2 adRequestInfo, BundleHolder bundleHolder, AdRequestBuilder settableFuture) {
        state = 0;
        this.context = context;
        this.sequenceNumber = sequenceNumber;
        this.requestExecutor = requestExecutor;
        this.scheduler = bundle;
        this.signalsProvider = signalsProvider;
        this.adRequestInfo = adRequestInfo;
        this.bundleFactory = DependencyRegistry.INSTANCE.codecRegistry.createBundleFactory();
        this.bundleSignals = bundleHolder;
        this.clock = settableFuture;
    }

    /**
     * In state 1, arguments land in fields named for other roles: the ConfigStore goes into
     * signalsProvider, the ApiClient into bundleSignals and the signal collector into clock.
     */
    public SignalGenerator2(ExecutorProvider listeningExecutorService, ScheduledExecutorService scheduledExecutorService, String sequenceNumber, ConfigStore aamSettingsHttpClient, Context context, AdConfig2 adRequestInfo, AdRequestConfig requestConfig, ApiClient apiClient, BundleSignalCollector signalCollector) {
        state = 1;
        this.requestExecutor = listeningExecutorService;
        this.scheduler = scheduledExecutorService;
        this.sequenceNumber = sequenceNumber;
        this.signalsProvider = aamSettingsHttpClient;
        this.context = context;
        this.adRequestInfo = adRequestInfo;
        this.bundleFactory = requestConfig;
        this.bundleSignals = apiClient;
        this.clock = signalCollector;
    }

    /**
     * Runs an AdapterSignalTask on the request executor and wraps its future. When the signals
     * flag is off, that future is bounded by the configured timeout in milliseconds on the
     * scheduler. Any Throwable is then mapped by an ErrorMapper for this ad format with code 3.
     */
    public ProxyFactory generateSignal(final String adFormat, List list, final Bundle bundle, boolean allowSdkSideInterstitialPlacement, boolean isVideoAd) {

        ContextHolder executor = (ContextHolder) requestExecutor;
        ProxyFactory future = ProxyFactory.wrap(IndexChecks.executeTask(new AdapterSignalTask(this, adFormat, list, bundle, allowSdkSideInterstitialPlacement, isVideoAd), executor));
        FlagRegistry flagRegistry = FlagRegistry.INSTANCE;
        if (!(Boolean) flagRegistry.registry.get(ConfigKeys.SIGNALS_ENABLED)) {
            future = (ProxyFactory) IndexChecks.withTimeout(future, (Long) FlagRegistry.INSTANCE.registry.get(ConfigKeys.SIGNAL_TIMEOUT_MS), TimeUnit.MILLISECONDS, (ScheduledExecutorService) scheduler);
        }
        return IndexChecks.invokeAsync(future, Throwable.class, new ErrorMapper(adFormat, 3), executor);
    }

    @Override
    public final int getType() {
        switch (state) {

            case 0:
                return 12;
            default:
                return 32;

        }
    }


    /**
     * Appends one signal future per map entry, in the map's iteration order. Each uses the entry's
     * package name as the ad format and its extras as a one-element list. It also uses the Bundle
     * stored under that package name in the request's app settings, or null when there are no app
     * settings.
     */
    public void collectSignals(ArrayList listContainer, Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            AdRequestOptions options = (AdRequestOptions) entry.getValue();
            String packageName = options.packageName;
            Bundle appSettings = adRequestInfo.adRequest.appSettings;
            Bundle packageSettings = appSettings != null ? appSettings.getBundle(packageName) : null;
            listContainer.add(generateSignal(packageName, Collections.singletonList(options.extras), packageSettings, options.isAllowed, options.isTest));
        }
    }
}
