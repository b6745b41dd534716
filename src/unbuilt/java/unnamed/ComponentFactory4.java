/*
 * A provider that builds one of many different objects, chosen by the caseId fixed at
 * construction, from three injected providers. create switches on caseId, and each case pulls its
 * inputs from firstProvider, secondProvider and thirdProvider. Some cases call get on a provider,
 * and others cast the provider itself to a narrower type and call its own accessor. The case then
 * passes the inputs to a constructor or picks one of them. Cases 0 to 28 are explicit and any
 * other caseId, including a negative one, takes the default branch. The factory keeps no mutable
 * state of its own, but case 8 advances a counter held by the shared sequence it receives.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Builds one of several components, selected by {@code caseId}, from three providers.
 */
public final class ComponentFactory4 implements Provider7 {

    @Override  // Provider7
    public final Object create() {
        // What each provider must supply depends on the case. A provider wired with another type
        // makes that case's cast throw ClassCastException when create is called.
        switch (this.caseId) {
            case 0: {
                // Case 0 builds a task chain that starts from the request's future at stage
                // GENERATE_SIGNALS and then runs the signal-generation task.
                final TaskRunner runner = (TaskRunner) this.firstProvider.get();
                final GeneratorModule module = (GeneratorModule) this.secondProvider;
                final TaskExecutor executor = ExecutorProvider.INSTANCE;
                AbstractMapDelegate.checkNotNull(executor);
                final SignalGenerator generator = ((GeneratorProvider) module.generatorProvider).get();
                // The 0 passed here is a constructor argument of GenerateSignalsTask, separate
                // from caseId.
                final GenerateSignalsTask task = new GenerateSignalsTask(executor, 0, generator);
                final SignalRequest request = ((SignalRequestProvider) this.thirdProvider).get();
                final TaskStage stage = TaskStage.GENERATE_SIGNALS;
                final TaskChain chain = runner.begin(request.asFuture(), stage).then(task);
                final ConfigKey timeoutKey = ConfigKeys.SIGNALS_TIMEOUT_SECONDS;
                // The timeout, in seconds, is looked up in the flag registry on every create call
                // rather than cached.
                return chain.withTimeout(((Integer) FlagRegistry.INSTANCE.flags.get(timeoutKey)).intValue(), TimeUnit.SECONDS).build();
            }
            case 1: {
                ((ContextSource) this.firstProvider).getContext();
                final ScheduledExecutorService service = (ScheduledExecutorService) this.secondProvider.get();
                final EventClock clock = (EventClock) this.thirdProvider.get();
                return new ScheduledTaskRunner(service);
            }
            case 2: {
                final Context context = (Context) this.firstProvider.get();
                final TimeSource timeSource = (TimeSource) this.secondProvider.get();
                final RequestClock requestClock = (RequestClock) this.thirdProvider.get();
                return new TimedRequest(context, timeSource, requestClock);
            }
            case 3: {
                final Token token = (Token) this.firstProvider.get();
                final TimeSource timeSource = (TimeSource) this.secondProvider.get();
                final RequestClock requestClock = (RequestClock) this.thirdProvider.get();
                return new TimedWrapper(timeSource, requestClock);
            }
            case 4: {
                final AdResponse adResponse = ((NetworkProvider) this.firstProvider).getDelegateValue();
                final JSONObject jsonObject = (JSONObject) this.secondProvider.get();
                final String s = (String) this.thirdProvider.get();
                // The flag is true only when the string equals "native" exactly; calling equals on
                // the literal means a null string gives false rather than throwing.
                final boolean b = "native".equals(s);
                final CookieStore cookieStore2 = AppContainer.INSTANCE.cookieStore;
                // Each call gets a fresh random UUID string as the result's identifier, so two
                // results built from the same inputs still differ.
                return new AdRequestResult(UUID.randomUUID().toString(), adResponse, s, jsonObject, b);
            }
            case 5: {
                final AdConfig config = ((SettingsProvider) this.firstProvider).getConst();
                final Object overrideValue = ((OverrideValueProvider) this.secondProvider).get();
                final DefaultValue defaultValue = ((DefaultValueProvider) this.thirdProvider).get();
                // Both candidate values are fetched before the test. The default value wins only
                // when the config reports no override, and any non-null override selects the
                // override provider's value.
                return config.getOverride() == null ? defaultValue : overrideValue;
            }
            case 6: {
                final boolean booleanValue = ((BooleanProvider) this.firstProvider).get();
                final Object matchLostCallback = ((AlternateValueProvider) this.secondProvider).get();
                final Bind adListener = ((ValueSupplier) this.thirdProvider).get();

                // Both alternatives are fetched before the choice: true returns the second
                // provider's value and false returns the third provider's.
                return booleanValue ? matchLostCallback : adListener;
            }
            case 7: {
                final AdParams adParams = ((RequestProvider) this.firstProvider).getResult();
                final Timer d = (Timer) this.secondProvider.get();
                final SetWrapperView f = (SetWrapperView) this.thirdProvider.get();
                return new ThrottledListener(adParams, d, f);
            }
            case 8: {
                final Token token = (Token) this.firstProvider.get();
                final RequestSequence sequence = ((RequestSequenceProvider) this.secondProvider).get();
                final String configName = ((SettingsProvider) this.thirdProvider).getConst().configName;

                final String number;
                final Evaluator counter = sequence.evaluator;
                // Take the current counter value and advance it by one.
                synchronized (counter) {
                    // Locking the counter makes the read and increment one step for every caller
                    // that locks the same object. Two calls through this block therefore never get
                    // the same number: a target of 41 yields "41", leaves 42 behind, and records
                    // "41" as source.
                    number = ((BigInteger) counter.target).toString();
                    counter.target = ((BigInteger) counter.target).add(BigInteger.ONE);
                    counter.source = number;
                }

                // The number taken under the lock is the one handed to PieceOwner, even if other
                // threads advance the counter afterwards.
                return new PieceOwner(token, sequence, number, configName);
            }
            case 9: {
                final Context context = (Context) this.firstProvider.get();
                final AdResponse adResponse = ((NetworkProvider) this.secondProvider).getDelegateValue();
                final AdConfig l = ((SettingsProvider) this.thirdProvider).getConst();
                return new AdResponseLoader(context, adResponse, l, 0);
            }
            case 10: {
                final Context context = (Context) this.firstProvider.get();
                final AdResponse adResponse = ((NetworkProvider) this.secondProvider).getDelegateValue();
                final AdParams adParams = ((RequestProvider) this.thirdProvider).getResult();
                final SafeBrowsingConfig safeBrowsingConfig = adParams.safeBrowsing;

                // This case returns null when the params carry no safe-browsing config. Otherwise
                // the reporting id is passed on, or null when the params have no reporting config.
                if (safeBrowsingConfig != null) {
                    final ReportingConfig reporting = adParams.reporting;
                    String id = null;
                    if (reporting != null) {
                        id = reporting.id;
                    }
                    return new SafeBrowsingManager(context, adResponse, safeBrowsingConfig, id);
                }
                return null;
            }
            case 11: {
                final Set setSupplier = ((SetSupplier) ((ListenerSetModule) this.firstProvider).setProvider).get();
                // Only the first provider's listener set is wrapped in a SetWrapperBox; the second
                // provider's set is passed on as it is.
                final SetWrapperBox setWrapperBox = new SetWrapperBox(setSupplier);
                final Set set = ((SetSupplier) this.secondProvider).get();
                final TaskExecutor instance = ExecutorProvider.INSTANCE;
                AbstractMapDelegate.checkNotNull(instance);
                final ScheduledExecutorService service = (ScheduledExecutorService) this.thirdProvider.get();
                final Callback2 callback2 = new Callback2(setWrapperBox, set, instance, service);
                return callback2;
            }
            case 12: {
                final Context context = (Context) this.firstProvider.get();
                final Set set = ((SetSupplier) this.secondProvider).get();
                final AdParams adParams = ((RequestProvider) this.thirdProvider).getResult();

                return new Device(context, set, adParams);
            }
            case 13: {
                final DataStore dataStore = ((AdSettingsProvider) this.firstProvider).getNativeAd();
                // The feature flags come from the provider's inner supplier rather than from the
                // provider's own get.
                final FeatureFlags2 featureFlags = (FeatureFlags2) ((FutureValueProvider) this.secondProvider).supplier.get();
                AbstractMapDelegate.checkNotNull(featureFlags);
                final Executor executor = (Executor) this.thirdProvider.get();
                final TaskExecutor instance = ExecutorProvider.INSTANCE;
                AbstractMapDelegate.checkNotNull(instance);

                final RefreshTask refreshTask = new RefreshTask(
                        dataStore, featureFlags,
                        executor,
                        instance
                );
                return refreshTask;
            }
            case 14: {
                return new ExecutorBundle(
                        (Executor) this.firstProvider.get(),
                        (ListenerFactory) this.secondProvider.get(),
                        (Device) this.thirdProvider.get()
                );
            }
            case 15: {
                // Cases 15 and 16 take the same inputs: the ad unit id from the first provider's
                // config, the ad context and the native ad data. They differ only in the stub
                // class they build.
                return new NativeAppInstallAdStub(
                        (String) ((ClockSource) this.firstProvider).config.adUnitId,
                        (AdContext) this.secondProvider.get(),
                        ((AdSettingsProvider) this.thirdProvider).getNativeAd()
                );
            }
            case 16: {
                return new NativeContentAdStub(
                        (String) ((ClockSource) this.firstProvider).config.adUnitId,
                        (AdContext) this.secondProvider.get(),
                        ((AdSettingsProvider) this.thirdProvider).getNativeAd()
                );
            }
            case 17: {
                int remaining = ((SettingsProvider) this.thirdProvider).getConst().remaining.value;
                // A remaining count of zero makes this case throw NullPointerException before
                // either provider is asked for a value.
                if (remaining == 0) {
                    throw null;
                }
                // Only the local copy is decremented; the config's count is unchanged. A count of
                // 1 becomes 0 and selects the first provider's value, and any other count selects
                // the second's, so 3 becomes 2 and returns the second.
                return --remaining != 0 ? ((ValueSupplier) this.secondProvider).get() : ((ValueSupplier) this.firstProvider).get();
            }
            case 18: {
                return this.buildSignalSet();
            }
            case 19: {
                final BundleHolder queueState = (BundleHolder) this.firstProvider.get();
                final Set payload = ((SetSupplier) this.secondProvider).get();
                final Token payloadHolder = (Token) this.thirdProvider.get();
                return new TimingRecorder(queueState, payload, payloadHolder);
            }
            case 20: {
                final TaskExecutor executorProvider = ExecutorProvider.INSTANCE;
                AbstractMapDelegate.checkNotNull(executorProvider);
                final SignalConfig signalConfig = (SignalConfig) this.firstProvider.get();
                final OfflineState offlineState = ((OfflineStateProvider) this.secondProvider).get();
                // A new EventLog is created on each call instead of being taken from a provider,
                // so built objects never share one.
                final EventLog eventLog = new EventLog();
                final Context context = ((ContextSource) this.thirdProvider).getContext();
                return new Expr(
                        executorProvider,
                        signalConfig,
                        offlineState,
                        eventLog,
                        context
                );
            }
            case 21: {
                return new SettingsStore(
                        (CacheStore) this.firstProvider.get(),
                        ((SettingsProvider) this.secondProvider).getConst(),
                        (String) this.thirdProvider.get()
                );
            }
            case 22: {
                final Context context = ((ContextSource) this.firstProvider).getContext();
                // Only the weak reference to the listener is passed on, reached through the second
                // provider's wrapper, so the built object does not hold the listener strongly.
                final WeakReference listenerRef = ((ListenerHolder) this.secondProvider).wrapper.listenerRef;
                AbstractMapDelegate.checkNotNull(listenerRef);
                final FormatAdapter bridgeConstants = (FormatAdapter) this.thirdProvider.get();
                final TaskExecutor instance2 = ExecutorProvider.INSTANCE;
                AbstractMapDelegate.checkNotNull(instance2);

                return new RemoteSettings(context, listenerRef, bridgeConstants, instance2);
            }
            case 23: {
                final ClientInfo clientInfo = (ClientInfo) this.firstProvider.get();
                final ClientState clientState = (ClientState) this.secondProvider.get();
                final RequestSequence sequence = ((RequestSequenceProvider) this.thirdProvider).get();
                return new RequestEnvironment(clientInfo, clientState, sequence);
            }
            case 24: {
                final Context context = (Context) this.firstProvider.get();
                final BundleMap delegate = (BundleMap) this.secondProvider.get();
                final Executor executor = (Executor) this.thirdProvider.get();
                // Cases 24 and 26 both build StateSync, from a BundleMap and an AdComponent
                // respectively, with a last argument of 1 here and 2 in case 26.
                return new StateSync(context, delegate, executor, 1);
            }
            case 25: {
                final Context context = (Context) this.firstProvider.get();
                final AdResponse adResponse = ((NetworkProvider) this.secondProvider).getDelegateValue();
                final LoaderBridge loaderBridge = (LoaderBridge) this.thirdProvider.get();
                final TaskExecutor instance3 = ExecutorProvider.INSTANCE;
                AbstractMapDelegate.checkNotNull(instance3);
                return new RtbAdRequestHandler(context, adResponse, loaderBridge, instance3);
            }
            case 26: {
                final Context context = (Context) this.firstProvider.get();
                final AdComponent delegate = (AdComponent) this.secondProvider.get();
                final Executor executor2 = (Executor) this.thirdProvider.get();

                return new StateSync(context, delegate, executor2, 2);
            }
            case 27: {
                final Context context = (Context) this.firstProvider.get();
                final AdComponent component = (AdComponent) this.secondProvider.get();
                final AdResponse adResponse = ((NetworkProvider) this.thirdProvider).getDelegateValue();

                // Case 27 uses a different RtbAdRequestHandler constructor from case 25: it takes
                // the component and response but no loader bridge or executor.
                return new RtbAdRequestHandler(context, component, adResponse);
            }
            case 28: {
                Context context = (Context) this.firstProvider.get();
                Executor executor = (Executor) this.secondProvider.get();
                ComponentConfig componentConfig = (ComponentConfig) this.thirdProvider.get();
                // Case 28 and the default branch differ only in the last argument, 0 here and 1
                // there.
                return new AdComponentFactory(context, executor, componentConfig, 0);
            }
            default: {
                Context context = (Context) this.firstProvider.get();
                Executor executor = (Executor) this.secondProvider.get();
                ComponentConfig componentConfig = (ComponentConfig) this.thirdProvider.get();
                return new AdComponentFactory(context, executor, componentConfig, 1);
            }
        }
    }

    /**
     * Fixed for the lifetime of the factory, so every create call on one instance takes the same
     * branch.
     */
    public final int caseId;
    /**
     * The type each provider must supply is set by the case that caseId selects.
     */
    public final Provider4 firstProvider;
    public final Provider4 secondProvider;
    public final Provider4 thirdProvider;

    /**
     * caseId is not range-checked, so any value outside 0 to 28 silently gets the default branch.
     */
    public ComponentFactory4(final Provider4 firstProvider, final Provider4 secondProvider, final Provider4 thirdProvider, final int caseId) {
        this.caseId = caseId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Builds the result for case 18. When the clearcut flag is on, it returns a one-element set
     * holding a WrappedValue of an event adapter and the executor; when the flag is off, it
     * returns an empty set.
     */
    private final Object buildSignalSet() {
        final String s = (String) this.firstProvider.get();
        final Context a = ((ContextSource) this.secondProvider).getContext();
        final TaskExecutor executor = ExecutorProvider.INSTANCE;
        AbstractMapDelegate.checkNotNull(executor);
        final Map map = ((MapProvider) this.thirdProvider).get();
        final ConfigKey configKey2 = ConfigKeys.CLEARCUT_ENABLED;
        final FlagBase flags = FlagRegistry.INSTANCE.flags;

        Set a2;
        // The flag is read on every call; when it is false, no logger objects are created and only
        // the empty set is built.
        if ((boolean) flags.get(configKey2)) {
            // A new holder is created per call, so the lock below guards only this call's own
            // setup of it.
            final ClearcutHolder holder = new ClearcutHolder(new ManagedResource(a, 3));
            synchronized (holder) {
                // The first provider's string is written into the message only when the holder is
                // enabled; otherwise the message is left as built.
                if (holder.enabled) {
                    try {
                        final MessageBuilder builder = holder.builder;
                        builder.ensureMutable();
                        ClearcutMessage.setString((ClearcutMessage) builder.message, s);
                    } catch (NullPointerException e) {
                        // A NullPointerException from the write is reported under a fixed tag and
                        // swallowed, so the set is still built and returned.
                        AppContainer.INSTANCE.errorReporter.report("AdMobClearcutLogger.modify", e);
                    }
                }
            }
            final EventListenerAdapter adapter = new EventListenerAdapter(holder, map);
            // Collections.singleton gives an immutable set, so callers cannot add to or remove
            // from the returned set.
            a2 = Collections.singleton(new WrappedValue(adapter, executor));
        } else {
            a2 = Collections.emptySet();
        }
        AbstractMapDelegate.checkNotNull(a2);
        return a2;
    }
}
