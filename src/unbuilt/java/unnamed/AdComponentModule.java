/*
 * Builds, in its constructor, one graph of factory and holder objects from a ProviderModule, a
 * TaskOwner, a ClockHolder, an AdEventListener, a ConfigRegistry and a ConfigHolder6, then serves
 * four AdComponent accessors from it. Construction runs strictly top to bottom: each object is
 * made from inputs built on earlier lines or read from the module, so no step can move above the
 * lines that build its inputs. Groups of providers are gathered into string-keyed maps through
 * MapSupplierBuilder, or into SetSupplier sets that take a list of single providers and a list of
 * collection providers, and these feed larger factories. Much of the wiring feeds
 * adLoaderProvider, which client() returns; accountSource() reads accountProvider, while
 * contextSource() and adConfig() read fields of the TaskOwner and ClockHolder directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Wires the providers of the ad component and exposes the few it hands out.
 */
public final class AdComponentModule implements AdComponent {

    /**
     * Points at this same instance. It is set first in the constructor and later wrapped by
     * InstanceHolder.ofNullable, so the renderer factories receive a handle back to this module.
     */
    public final AdComponentModule self;

    /**
     * Source of most outside inputs (app context, executors, time source, preferences, trackers
     * and many providers). Later steps read it again through this.providerModule, so it is kept as
     * a field.
     */
    public final ProviderModule providerModule;

    /**
     * Feeds settingsProvider and the clock factories built from it, and holds the adConfig object
     * that adConfig() returns.
     */
    public final ClockHolder clockHolder;

    /**
     * Passed to every TaskProviderFactory and TaskSetProviderFactory built here, and read directly
     * by contextSource().
     */
    public final TaskOwner taskOwner;

    /**
     * Built from clockHolder and passed into a large share of the factories below, including
     * adConfigProvider, adRequestProvider, contextFactory, adLoaderConfig and adLoaderProvider.
     */
    public final SettingsProvider settingsProvider;

    public final ProviderFactory6 settingsFactory;

    /**
     * Wraps the module's account source; accountSource() returns its value, and contextFactory,
     * the adapter set factory, contextUiProvider, the network adapter and the load coordinator
     * also take it.
     */
    public final LazyHolder accountProvider;

    public final LazyHolder adConfigProvider;

    public final LazyHolder adRequestProvider;

    public final RequestContextFactory contextFactory;

    public final PackageNameProvider packageNameProvider;

    public final ProviderFactory6 configFactory;

    public final LazyHolder lifecycleProvider;

    public final LazyHolder loggerProvider;

    public final LazyHolder storageProvider;

    public final LazyHolder eventProvider;

    public final LazyHolder signalProvider;

    public final LazyHolder clientProvider;

    /**
     * One-element set holding Checks.instance; it is paired with sessionProvider to form the
     * session set that networkProvider uses.
     */
    public final SetSupplier setSupplier;

    public final LazyHolder sessionProvider;

    public final LazyHolder networkProvider;

    public final LazyHolder networkFactory;

    public final ProviderFactory6 threadFactory;

    public final LazyHolder taskFactory;

    public final ModuleExecutorFactory executorFactory;

    public final ContextProviderSupplier contextSupplier;

    public final ContextPackageFactory contextPackageFactory;

    public final LazyHolder contextPackageProvider;

    public final SignalSetFactory signalSetFactory;

    public final LazyHolder signalCollectorProvider;

    public final SingleProviderFactory npaSettingFactory;

    public final SingleProviderFactory inspectorServerDataFactory;

    /**
     * Two-entry map keyed "setAppMeasurementNPA" and "setInspectorServerData". It is kept apart
     * from the nine-entry setting map, and both go to settingHandlerRegistry.
     */
    public final MapSupplier privacySettingHandlers;

    public final LazyHolder clockBoundProvider;

    public final SingleProviderFactory cookieFactory;

    public final SingleProviderFactory renderInBrowserFactory;

    public final LazyHolder contentUrlOptOutProvider;

    public final SingleProviderFactory contentVerticalOptOutFactory;

    public final SingleProviderFactory consentConfigFactory;

    public final SingleProviderFactory inspectorGestureFactory;

    public final SingleProviderFactory testModeFactory;

    public final StaticProvider privacyApiConsentProvider;

    public final TopicsApiProvider topicsApiProvider;

    public final SingleProviderFactory topicsApiFactory;

    /**
     * Combines the two string-keyed handler maps and is passed into adLoaderProvider.
     */
    public final SettingHandlerRegistry settingHandlerRegistry;

    public final RequestEnvironmentFactory requestEnvironmentFactory;

    public final LazyHolder adConfigClockProvider;

    public final LazyHolder requestLoaderProvider;

    public final SourceProviderFactory executorSignalFactory;

    public final InstanceHolder configRegistryInstance;

    public final LazyHolder loggerConfigProvider;

    public final LazyHolder loggerSignalProvider;

    public final LazyHolder requestStorageProvider;

    public final LazyHolder sessionEnvironmentProvider;

    public final LazyHolder requestSessionProvider;

    public final ProviderFactory6 networkSignalFactory;

    public final TaskProviderFactory taskSignalFactory;

    public final LazyHolder inspectorSettingsProvider;

    public final ProviderFactory6 inspectorSignalFactory;

    /**
     * Built on clockBoundProvider; feeds clockPairProvider, clockPairAdapter and adLoaderConfig.
     */
    public final DependentFactory clockDependentFactory;

    public final LazyHolder clockPairProvider;

    public final LazyHolder signalClockProvider;

    public final ProviderFactory3 uiSettingsFactory;

    /**
     * Chains requestTrackerProvider with a tracked executor provider. lazyRequestFactory,
     * contextRequestAdapter and six LazyDependencyFactory instances (trailing 7, 6, 3, 4, 2 and 5)
     * are all built on it.
     */
    public final LazyHolder executorRequestProvider;

    public final LazyWrapperFactory lazyRequestFactory;

    public final WideProviderFactory contextRequestAdapter;

    public final QuadProviderFactory uiContextAdapter;

    public final PairProviderFactory requestSettingsAdapter;

    public final PairProviderFactory contextSettingsAdapter;

    public final TrioProviderFactory packageAdapter;

    public final ProviderFactory3 clockAdapter;

    public final ProviderFactory3 settingsSetAdapter;

    public final ClockSourceFactory clockSourceFactory;

    public final ProviderFactory3 clockSourceAdapter;

    public final ProviderFactory3 contextAdapter;

    public final TrioProviderFactory clockPairAdapter;

    public final ProviderFactory3 configRegistryAdapter;

    public final TrioProviderFactory settingsClockAdapter;

    public final ProviderFactory3 contextStateAdapter;

    public final ProviderFactory3 contextPreferenceAdapter;

    public final TrioProviderFactory contextClockAdapter;

    public final ProviderFactory3 contextInfoAdapter;

    public final IndexedConstantFactory constantAdapter;

    public final DualProviderFactory flagsContextAdapter;

    public final IndexedConstantFactory defaultAdapter;

    public final ProviderFactory3 browserAdapter;

    public final ProviderFactory3 implementationAdapter;

    public final LazyHolder packageSourceProvider;

    public final WideProviderFactory uiPackageAdapter;

    public final ProviderFactory3 contextExtraAdapter;

    public final ProviderFactory3 configHolderAdapter;

    public final PairProviderFactory lifecycleConfigAdapter;

    public final TrioProviderFactory sessionSettingsAdapter;

    public final LazyHolder requestTrackingProvider;

    /**
     * Gathers the signal, clock, package, preference, lifecycle, adapter-set, settings and
     * tracking inputs. Both loaderTaskFactory and adLoaderProvider take this one instance.
     */
    public final AdLoaderConfigFactory adLoaderConfig;

    public final LazyHolder loaderTaskProvider;

    public final LazyHolder taskSetProvider;

    public final ClockStateFactory clockStateFactory;

    public final LazyHolder fallbackProvider;

    public final LazyHolder loaderProvider;

    public final TripleProviderFactory thirdPartyRendererFactory;

    public final QuadProviderFactory rtbRewardedRendererFactory;

    public final LazyHolder contextUiProvider;

    public final RendererPipelineFactory rendererPipelineFactory;

    public final LazyHolder rendererSetProvider;

    /**
     * Always InstanceHolder.EMPTY; it fills one input slot of adLoaderProvider.
     */
    public final InstanceHolder defaultInstance;

    public final NetworkStateFactory networkStateFactory;

    public final NetworkRequestFactory networkRequestFactory;

    /**
     * Built from thirteen inputs plus a trailing 2, near the end of the graph. client() casts and
     * returns its value.
     */
    public final LazyHolder adLoaderProvider;

    public final ProviderFactory6 networkSettingsFactory;

    public final ConstantProviderFactory primaryConstantFactory;

    public final LazyDependencyFactory requestBridgeFactory;

    public final ProviderFactory6 networkOptionsFactory;

    public final TaskProviderFactory taskOptionsFactory;

    public final ProviderFactory6 defaultSignalsFactory;

    public final ClockValueFactory clockValueFactory;

    public final LazyDependencyFactory requestAdapterFactory;

    public final LazyHolder loggerStateProvider;

    public final ProviderFactory6 networkStatusFactory;

    public final TaskProviderFactory taskStatusFactory;

    public final TaskProviderFactory taskExtrasFactory;

    public final LazyDependencyFactory requestHandlerFactory;

    public final LazyHolder loggerHandlerProvider;

    public final ProviderFactory6 networkHandlerFactory;

    public final TaskProviderFactory taskHandlerFactory;

    public final ConstantProviderFactory secondaryConstantFactory;

    public final ConstantProviderFactory tertiaryConstantFactory;

    public final TaskProviderFactory taskResultFactory;

    public final LazyHolder requestResultProvider;

    public final LazyHolder queueResultProvider;

    public final LazyHolder loggerResultProvider;

    public final LazyHolder sessionResultProvider;

    public final ProviderFactory6 networkResultFactory;

    public final TaskProviderFactory taskEventFactory;

    public final ConstantProviderFactory eventConstantFactory;

    public final LazyHolder loaderResultProvider;

    public final LazyHolder taskSetResultProvider;

    public final TaskProviderFactory taskBaseFactory;

    public final ConstantProviderFactory baseConstantFactory;

    public final TaskProviderFactory taskDataFactory;

    public final LazyHolder taskDataSetProvider;

    public final ConstantProviderFactory dataConstantFactory;

    public final ConstantProviderFactory closingConstantFactory;

    /**
     * Builds the whole graph in a single pass. Each parameter is stored or wrapped once and then
     * threaded into later factories: adEventListener reaches only requestLoaderProvider,
     * configRegistry only configRegistryInstance, and configHolder only configHolderAdapter.
     */
    public AdComponentModule(ProviderModule providerModule, TaskOwner taskOwner, ClockHolder clockHolder, AdEventListener adEventListener, ConfigRegistry configRegistry, ConfigHolder6 configHolder) {
        // Assigned before anything else, so selfInstance, built much later from this field, wraps
        // a non-null reference.
        this.self = this;
        this.providerModule = providerModule;
        this.clockHolder = clockHolder;
        this.taskOwner = taskOwner;
        // Created first among the providers because the lines that follow (adConfigProvider,
        // adRequestProvider, contextFactory and many adapters) take it as input.
        this.settingsProvider = new SettingsProvider(clockHolder);
        this.settingsFactory = new ProviderFactory6(this.settingsProvider, 7);
        LazyHolder accountSourceProvider = providerModule.accountSourceProvider;
        this.accountProvider = LazyHolder.of(new SourceProviderFactory(accountSourceProvider, 9));
        this.adConfigProvider = LazyHolder.of(new ProviderFactory3(this.settingsProvider, 3));
        ProviderFactory6 settings = this.settingsFactory;
        LazyHolder requestIdProvider = providerModule.requestIdProvider;
        BackgroundExecutor backgroundExecutor = providerModule.backgroundExecutor;
        // Combines request ids, the background executor, settings and adConfigProvider, so it has
        // to come after the adConfigProvider line above.
        this.adRequestProvider = LazyHolder.of(new MultiProviderFactory(requestIdProvider, backgroundExecutor, this.settingsProvider, this.adConfigProvider, settings, 5));
        InstanceHolder applicationInstance = providerModule.applicationInstance;
        AppContext appContext = providerModule.appContext;
        TimeSource timeSource = providerModule.timeSource;
        // Takes accountProvider and adRequestProvider, which are both built just above.
        this.contextFactory = new RequestContextFactory(applicationInstance, appContext, timeSource, this.settingsProvider, settings, this.accountProvider, this.adRequestProvider);
        this.packageNameProvider = new PackageNameProvider(appContext);
        this.configFactory = new ProviderFactory6(this.settingsProvider, 6);
        // Shared holder over Utils.sizeCounter; it is reused by loggerProvider, sessionProvider,
        // lifecycleConfigAdapter and adLoaderConfig.
        this.lifecycleProvider = LazyHolder.of(Utils.sizeCounter);
        this.loggerProvider = LazyHolder.of(new MultiProviderFactory(appContext, this.packageNameProvider, timeSource, this.configFactory, this.lifecycleProvider, 4));
        this.storageProvider = LazyHolder.of(AppUtils.configOptions);
        this.eventProvider = LazyHolder.of(Assertions.rendererFactory);
        int mapMarker = MapSupplier.marker;
        // Two-entry map keyed by LoaderConstants.SIGNALS and LoaderConstants.RENDERER; the
        // builder's capacity of 2 matches the two puts. SignalLoaderFactory receives it beside
        // loggerProvider.
        MapSupplierBuilder signalMapBuilder = new MapSupplierBuilder(2);
        signalMapBuilder.put(LoaderConstants.SIGNALS, this.storageProvider);
        signalMapBuilder.put(LoaderConstants.RENDERER, this.eventProvider);
        MapSupplier signalMap = signalMapBuilder.build();
        SignalLoaderFactory signalLoaderFactory = new SignalLoaderFactory(this.loggerProvider, signalMap);
        this.signalProvider = LazyHolder.of(new ProviderFactory6(signalLoaderFactory, 15));
        int setMarker = SetSupplier.marker;
        // SetSupplier takes single providers first and collection providers second. Here there are
        // two singles and an empty, immutable collection list.
        List clientSources = new ArrayList<>(2);
        List clientCollections = Collections.emptyList();
        clientSources.add(ParcelWriter.instance);
        clientSources.add(DrawableTinter.instance);
        SetSupplier clientSet = new SetSupplier(clientSources, clientCollections);
        LazyHolder requestTrackerProvider = providerModule.requestTrackerProvider;
        // clientSet and requestTrackerProvider join adRequestProvider here; the result is one half
        // of networkProvider.
        this.clientProvider = LazyHolder.of(new TripleProviderFactory(this.adRequestProvider, clientSet, requestTrackerProvider, 19));
        List setSources = new ArrayList<>(1);
        List setCollections = Collections.emptyList();
        setSources.add(Checks.instance);
        this.setSupplier = new SetSupplier(setSources, setCollections);
        this.sessionProvider = LazyHolder.of(new ProviderFactory3(this.lifecycleProvider, 4));
        // Pairs the one-element setSupplier with sessionProvider; the next line combines this with
        // clientProvider.
        LazyHolder sessionSetProvider = LazyHolder.of(new PairProviderFactory(this.setSupplier, this.sessionProvider, 21));
        this.networkProvider = LazyHolder.of(new PairProviderFactory(this.clientProvider, sessionSetProvider, 11));
        this.networkFactory = LazyHolder.of(new PairProviderFactory(providerModule.networkMonitorProvider, applicationInstance, 13));
        this.threadFactory = new ProviderFactory6(this.networkFactory, 26);
        this.taskFactory = LazyHolder.of(ProviderFactory7.instance);
        // executorFactory ties a ModuleMap over the app context to the module's executor service.
        // contextSupplier and contextPackageFactory build on it, and loaderTaskFactory reuses it
        // later.
        ModuleMap moduleMap = new ModuleMap(appContext);
        this.executorFactory = new ModuleExecutorFactory(moduleMap, providerModule.executorServiceProvider);
        PreferenceSource preferences = providerModule.preferences;
        this.contextSupplier = new ContextProviderSupplier(this.executorFactory, preferences);
        this.contextPackageFactory = new ContextPackageFactory(this.taskFactory, this.contextSupplier);
        this.contextPackageProvider = LazyHolder.of(new ProviderFactory3(this.contextPackageFactory, 7));
        // The adds below alternate between the lists, but each list keeps its own order: singles
        // are networkProvider then contextPackageProvider, and collections are signalProvider then
        // threadFactory. Both lists are filled before the SetSupplier is made.
        List signalSources = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(this.signalProvider);
        signalSources.add(this.networkProvider);
        signalCollections.add(this.threadFactory);
        signalSources.add(this.contextPackageProvider);
        SetSupplier signalSet = new SetSupplier(signalSources, signalCollections);
        this.signalSetFactory = new SignalSetFactory(signalSet);
        LazyHolder uiExecutorProvider = providerModule.uiExecutorProvider;
        // Pairs the UI executor with signalSetFactory. adLoaderConfig, signalClockProvider, both
        // renderer chains, the rtb rewarded factory, the pipeline, the network queue runner, the
        // load coordinator and adLoaderProvider all take it.
        this.signalCollectorProvider = LazyHolder.of(new DualProviderFactory(uiExecutorProvider, this.signalSetFactory, 4));
        this.npaSettingFactory = new SingleProviderFactory(providerModule.measurementProvider, 16);
        LazyHolder inspectorProvider = providerModule.inspectorProvider;
        this.inspectorServerDataFactory = new SingleProviderFactory(inspectorProvider, 13);
        // The keys are the literal strings the handlers are registered under. Renaming one changes
        // the name that settingHandlerRegistry holds for that handler.
        MapSupplierBuilder privacyBuilder = new MapSupplierBuilder(2);
        privacyBuilder.put("setAppMeasurementNPA", this.npaSettingFactory);
        privacyBuilder.put("setInspectorServerData", this.inspectorServerDataFactory);
        this.privacySettingHandlers = privacyBuilder.build();
        // Same factory class as adConfigClockProvider, but built on appContext with trailing 1
        // instead of adConfigProvider with 0.
        this.clockBoundProvider = LazyHolder.of(new ClockProviderFactory(clockHolder, appContext, 1));
        this.cookieFactory = new SingleProviderFactory(this.clockBoundProvider, 17);
        LazyHolder browserProvider = providerModule.browserProvider;
        this.renderInBrowserFactory = new SingleProviderFactory(browserProvider, 15);
        // Unlike the next line, which reads the same preferences, this factory is wrapped with
        // LazyHolder.of. It is the only wrapped entry in the nine-entry setting map.
        this.contentUrlOptOutProvider = LazyHolder.of(new SingleProviderFactory(preferences, 9));
        this.contentVerticalOptOutFactory = new SingleProviderFactory(preferences, 10);
        this.consentConfigFactory = new SingleProviderFactory(appContext, 14);
        this.inspectorGestureFactory = new SingleProviderFactory(inspectorProvider, 11);
        this.testModeFactory = new SingleProviderFactory(inspectorProvider, 18);
        // This setting's value comes from AppUtils.consentSetting through StaticProviders.create,
        // not from a factory over a module provider.
        this.privacyApiConsentProvider = StaticProviders.create(AppUtils.consentSetting);
        this.topicsApiProvider = new TopicsApiProvider(appContext);
        this.topicsApiFactory = new SingleProviderFactory(this.topicsApiProvider, 12);
        // Capacity 9 matches the nine puts below.
        MapSupplierBuilder settingBuilder = new MapSupplierBuilder(9);
        settingBuilder.put("setCookie", this.cookieFactory);
        settingBuilder.put("setRenderInBrowser", this.renderInBrowserFactory);
        settingBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
        settingBuilder.put("contentVerticalOptedOutSetting", this.contentVerticalOptOutFactory);
        settingBuilder.put("setAppMeasurementConsentConfig", this.consentConfigFactory);
        settingBuilder.put("setInspectorGesture", this.inspectorGestureFactory);
        settingBuilder.put("setTestMode", this.testModeFactory);
        settingBuilder.put("setPrivacyPreservingApiConsent", this.privacyApiConsentProvider);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", this.topicsApiFactory);
        MapSupplier settingMap = settingBuilder.build();
        this.settingHandlerRegistry = new SettingHandlerRegistry(this.privacySettingHandlers, settingMap);
        LazyHolder sessionStoreProvider = providerModule.sessionStoreProvider;
        // sessionStoreProvider is taken here and again by sessionEnvironmentProvider, so both read
        // the same module provider.
        this.requestEnvironmentFactory = new RequestEnvironmentFactory(providerModule.environmentProvider, providerModule.environmentConfigProvider, providerModule.adapterRegistryProvider, sessionStoreProvider);
        this.adConfigClockProvider = LazyHolder.of(new ClockProviderFactory(clockHolder, this.adConfigProvider, 0));
        // The only place adEventListener enters the graph. loaderProvider,
        // recursiveRendererFactory, rendererSelector and rendererPipelineFactory all take the
        // resulting holder.
        this.requestLoaderProvider = LazyHolder.of(new MultiProviderFactory(adEventListener, requestTrackerProvider, this.requestEnvironmentFactory, this.adConfigClockProvider, providerModule.requestQueueProvider));
        LazyHolder executorContextProvider = LazyHolder.of(new DualProviderFactory(appContext, backgroundExecutor, 3));
        this.executorSignalFactory = new SourceProviderFactory(executorContextProvider, 4);
        // configRegistry is wrapped once here; loggerConfigProvider and configRegistryAdapter both
        // reuse this holder.
        this.configRegistryInstance = InstanceHolder.of(configRegistry);
        this.loggerConfigProvider = LazyHolder.of(new PairProviderFactory(this.loggerProvider, this.configRegistryInstance, 6));
        // loggerConfigProvider is wrapped by ProviderFactory6 several times in this constructor,
        // with trailing 10 here and later 12, 14, 11, 9 and 13.
        this.loggerSignalProvider = LazyHolder.of(new ProviderFactory6(this.loggerConfigProvider, 10));
        this.requestStorageProvider = LazyHolder.of(new PairProviderFactory(this.adRequestProvider, requestIdProvider, 7));
        this.sessionEnvironmentProvider = LazyHolder.of(new TripleProviderFactory(this.sessionProvider, sessionStoreProvider, backgroundExecutor, 23));
        // The same two inputs, requestStorageProvider and sessionEnvironmentProvider, are paired
        // again later with trailing 8 and 10.
        this.requestSessionProvider = LazyHolder.of(new PairProviderFactory(this.requestStorageProvider, this.sessionEnvironmentProvider, 9));
        this.networkSignalFactory = new ProviderFactory6(this.networkFactory, 19);
        this.taskSignalFactory = new TaskProviderFactory(taskOwner, 2);
        this.inspectorSettingsProvider = LazyHolder.of(new TripleProviderFactory(inspectorProvider, this.settingsProvider, this.adConfigProvider, 21));
        this.inspectorSignalFactory = new ProviderFactory6(this.inspectorSettingsProvider, 29);
        this.clockDependentFactory = new DependentFactory(this.clockBoundProvider);
        // clockBoundProvider and its dependent factory are paired here. clockPairAdapter and
        // adLoaderConfig take the pair.
        this.clockPairProvider = LazyHolder.of(new PairProviderFactory(this.clockBoundProvider, this.clockDependentFactory, 19));
        this.signalClockProvider = LazyHolder.of(new PairProviderFactory(this.signalCollectorProvider, this.clockBoundProvider, 18));
        new IndexedConstantFactory(25);
        this.uiSettingsFactory = new ProviderFactory3(uiExecutorProvider, 19);
        // requestTrackerProvider appears twice in this chain: once inside the tracked executor
        // provider and once as the chain's first input.
        LazyHolder trackedExecutorProvider = LazyHolder.of(new TripleProviderFactory(requestTrackerProvider, backgroundExecutor, this.settingsProvider, 8));
        this.executorRequestProvider = LazyHolder.of(new ChainedProviderFactory(requestTrackerProvider, trackedExecutorProvider, 8));
        this.lazyRequestFactory = new LazyWrapperFactory(this.executorRequestProvider);
        // Eight inputs plus a trailing 2. It is the first single adapter added to the adapter set.
        this.contextRequestAdapter = new WideProviderFactory(appContext, this.lazyRequestFactory, providerModule.timeoutProvider, this.executorRequestProvider, executorContextProvider, this.settingsProvider, this.adRequestProvider, providerModule.eventLoggerProvider, 2);
        LazyHolder implementationProvider = providerModule.implementationProvider;
        this.uiContextAdapter = new QuadProviderFactory(providerModule.adapterProvider, this.settingsProvider, appContext, implementationProvider, 19);
        this.requestSettingsAdapter = new PairProviderFactory(requestTrackerProvider, this.settingsProvider, 24);
        // One-element set over settingsFactory; contextSettingsAdapter and settingsSetAdapter
        // share this same set.
        List settingsSources = new ArrayList<>(1);
        List settingsCollections = Collections.emptyList();
        settingsSources.add(this.settingsFactory);
        SetSupplier settingsSet = new SetSupplier(settingsSources, settingsCollections);
        this.contextSettingsAdapter = new PairProviderFactory(appContext, settingsSet, 28);
        LazyHolder packageInfoProvider = providerModule.packageInfoProvider;
        this.packageAdapter = new TrioProviderFactory(packageInfoProvider, providerModule.deviceInfoProvider, providerModule.deviceStateProvider, 0);
        this.clockAdapter = new ProviderFactory3(this.clockBoundProvider, 21);
        this.settingsSetAdapter = new ProviderFactory3(settingsSet, 14);
        this.clockSourceFactory = new ClockSourceFactory(clockHolder);
        this.clockSourceAdapter = new ProviderFactory3(this.clockSourceFactory, 25);
        this.contextAdapter = new ProviderFactory3(appContext, 20);
        this.clockPairAdapter = new TrioProviderFactory(this.clockDependentFactory, this.clockPairProvider, appContext, 6);
        this.configRegistryAdapter = new ProviderFactory3(this.configRegistryInstance, 26);
        this.settingsClockAdapter = new TrioProviderFactory(this.settingsProvider, timeSource, backgroundExecutor, 1);
        this.contextStateAdapter = new ProviderFactory3(appContext, 16);
        LazyHolder consentContextProvider = LazyHolder.of(new PairProviderFactory(providerModule.consentProvider, appContext, 17));
        this.contextPreferenceAdapter = new ProviderFactory3(consentContextProvider, 13);
        this.contextClockAdapter = new TrioProviderFactory(appContext, timeSource, providerModule.timerProvider, 8);
        this.contextInfoAdapter = new ProviderFactory3(appContext, 28);
        this.constantAdapter = new IndexedConstantFactory(27);
        this.flagsContextAdapter = new DualProviderFactory(providerModule.flagsProvider, appContext, 0);
        this.defaultAdapter = new IndexedConstantFactory(26);
        this.browserAdapter = new ProviderFactory3(browserProvider, 24);
        this.implementationAdapter = new ProviderFactory3(implementationProvider, 15);
        this.packageSourceProvider = LazyHolder.of(new ProviderFactory3(packageInfoProvider, 10));
        this.uiPackageAdapter = new WideProviderFactory(uiExecutorProvider, this.settingsFactory, providerModule.userAgentProvider, this.clockBoundProvider, this.settingsProvider, this.packageSourceProvider, packageInfoProvider, providerModule.webViewProvider, 3);
        this.contextExtraAdapter = new ProviderFactory3(appContext, 27);
        // The only use of the configHolder parameter.
        InstanceHolder configHolderInstance = InstanceHolder.of(configHolder);
        this.configHolderAdapter = new ProviderFactory3(configHolderInstance, 17);
        this.lifecycleConfigAdapter = new PairProviderFactory(this.lifecycleProvider, this.adConfigProvider, 29);
        this.sessionSettingsAdapter = new TrioProviderFactory(providerModule.sessionStateProvider, this.settingsProvider, this.settingsFactory, 3);
        // The locals from here to the builder are adapters that go only into the adapter set, so
        // they are not kept as fields. adapterUiExecutorProvider and adapterContext are the same
        // module values read again.
        ProviderFactory3 inspectorAdapter = new ProviderFactory3(providerModule.inspectorProvider, 23);
        LazyHolder adapterUiExecutorProvider = providerModule.uiExecutorProvider;
        MultiProviderFactory uiSettingsAdapter = new MultiProviderFactory(adapterUiExecutorProvider, this.settingsFactory, this.clockBoundProvider, this.settingsProvider, providerModule.applicationInstance, 11);
        ProviderFactory3 settingsAdapter = new ProviderFactory3(this.settingsProvider, 22);
        AppContext adapterContext = providerModule.appContext;
        TrioProviderFactory implementationContextAdapter = new TrioProviderFactory(adapterContext, providerModule.implementationProvider, adapterUiExecutorProvider, 2);
        PairProviderFactory renderingSettingsAdapter = new PairProviderFactory(this.settingsProvider, providerModule.renderingOptionsProvider, 25);
        ProviderFactory3 contextLookupAdapter = new ProviderFactory3(adapterContext, 12);
        TrioProviderFactory contextTimeAdapter = new TrioProviderFactory(adapterContext, this.settingsProvider, providerModule.timeSource, 7);
        IndexedConstantFactory fallbackAdapter = new IndexedConstantFactory(24);
        MultiProviderFactory preferenceAdapter = new MultiProviderFactory(providerModule.preferences, adapterContext, adapterUiExecutorProvider, this.topicsApiProvider, this.settingsProvider, 12);
        // 37 single adapters and one adapter collection
        SetSupplierBuilder adapterBuilder = new SetSupplierBuilder(37, 1);
        // The counts given to the builder match the calls below: one addCollectionProvider call
        // and 37 addProvider calls.
        adapterBuilder.addCollectionProvider(this.uiSettingsFactory);
        adapterBuilder.addProvider(this.contextRequestAdapter);
        adapterBuilder.addProvider(this.uiContextAdapter);
        adapterBuilder.addProvider(this.requestSettingsAdapter);
        adapterBuilder.addProvider(this.contextSettingsAdapter);
        adapterBuilder.addProvider(this.packageAdapter);
        adapterBuilder.addProvider(this.clockAdapter);
        adapterBuilder.addProvider(this.settingsSetAdapter);
        adapterBuilder.addProvider(this.clockSourceAdapter);
        adapterBuilder.addProvider(this.contextAdapter);
        adapterBuilder.addProvider(this.clockPairAdapter);
        adapterBuilder.addProvider(this.configRegistryAdapter);
        adapterBuilder.addProvider(this.settingsClockAdapter);
        adapterBuilder.addProvider(this.contextStateAdapter);
        adapterBuilder.addProvider(this.contextPreferenceAdapter);
        adapterBuilder.addProvider(this.contextClockAdapter);
        // This adapter and signalAdapterProvider below come straight from providerModule rather
        // than being built in this constructor.
        adapterBuilder.addProvider(this.providerModule.adapterProvider);
        adapterBuilder.addProvider(this.contextInfoAdapter);
        adapterBuilder.addProvider(this.providerModule.signalAdapterProvider);
        adapterBuilder.addProvider(this.constantAdapter);
        adapterBuilder.addProvider(this.flagsContextAdapter);
        adapterBuilder.addProvider(this.defaultAdapter);
        adapterBuilder.addProvider(this.browserAdapter);
        adapterBuilder.addProvider(this.implementationAdapter);
        adapterBuilder.addProvider(this.uiPackageAdapter);
        adapterBuilder.addProvider(this.contextExtraAdapter);
        adapterBuilder.addProvider(this.configHolderAdapter);
        adapterBuilder.addProvider(this.lifecycleConfigAdapter);
        adapterBuilder.addProvider(this.sessionSettingsAdapter);
        adapterBuilder.addProvider(inspectorAdapter);
        adapterBuilder.addProvider(uiSettingsAdapter);
        adapterBuilder.addProvider(settingsAdapter);
        adapterBuilder.addProvider(implementationContextAdapter);
        adapterBuilder.addProvider(renderingSettingsAdapter);
        adapterBuilder.addProvider(contextLookupAdapter);
        adapterBuilder.addProvider(contextTimeAdapter);
        adapterBuilder.addProvider(fallbackAdapter);
        adapterBuilder.addProvider(preferenceAdapter);
        SetSupplier adapterSet = adapterBuilder.build();
        // Joins the adapter set with the app context, accountProvider and the adapter registry.
        // adLoaderConfig is its only consumer.
        AdapterSetFactory adapterSetFactory = new AdapterSetFactory(this.providerModule.appContext, adapterSet, this.accountProvider, this.providerModule.adapterRegistryProvider);
        // Feeds trackingBridgeProvider (trailing 9) and, later, queueResultProvider (trailing 8).
        this.requestTrackingProvider = LazyHolder.of(new QuadProviderFactory(this.providerModule.requestTrackerProvider, this.providerModule.eventLoggerProvider, this.settingsProvider, this.adConfigProvider, 5));
        LazyHolder trackingBridgeProvider = LazyHolder.of(new LazyDependencyFactory(this.requestTrackingProvider, 9));
        // The tracking set has no single providers and exactly one collection provider, the bridge
        // built above.
        List trackingSources = Collections.emptyList();
        List trackingCollections = new ArrayList<>(1);
        trackingCollections.add(trackingBridgeProvider);
        SetSupplier trackingSet = new SetSupplier(trackingSources, trackingCollections);
        LazyHolder trackingSetProvider = LazyHolder.of(new SetProviderFactory(trackingSet, 7));
        PreferenceSource loaderPreferences = this.providerModule.preferences;
        this.adLoaderConfig = new AdLoaderConfigFactory(this.signalCollectorProvider, this.providerModule.timeSource, this.clockDependentFactory, this.packageNameProvider, this.clockPairProvider, this.signalClockProvider, loaderPreferences, this.lifecycleProvider, adapterSetFactory, this.settingsProvider, trackingSetProvider);
        LoaderTaskFactory loaderTaskFactory = new LoaderTaskFactory(this.providerModule.appContext, this.adLoaderConfig, this.taskFactory, this.executorFactory, loaderPreferences);
        // loaderPreferences goes both into loaderTaskFactory and into this pair.
        this.loaderTaskProvider = LazyHolder.of(new PairProviderFactory(loaderTaskFactory, loaderPreferences, 22));
        LazyHolder loaderTaskSignalProvider = LazyHolder.of(new ProviderFactory3(this.loaderTaskProvider, 5));
        // The capacities 5 and 2 match the adds: five singles and two collections. The collections
        // are added between the singles, but each list keeps its own order.
        List taskSources = new ArrayList<>(5);
        List taskCollections = new ArrayList<>(2);
        taskSources.add(this.executorSignalFactory);
        taskSources.add(this.loggerSignalProvider);
        taskSources.add(this.requestSessionProvider);
        taskCollections.add(this.networkSignalFactory);
        taskCollections.add(this.taskSignalFactory);
        taskSources.add(this.inspectorSignalFactory);
        taskSources.add(loaderTaskSignalProvider);
        SetSupplier taskSet = new SetSupplier(taskSources, taskCollections);
        // Combines taskOwner with the task set; rendererPipelineFactory takes the result.
        this.taskSetProvider = LazyHolder.of(new TaskSetProviderFactory(taskOwner, taskSet, 1));
        this.clockStateFactory = new ClockStateFactory(clockHolder);
        this.fallbackProvider = LazyHolder.of(Assertions.fallbackFactory);
        // Nine inputs plus a trailing 4. rendererSelector and rendererPipelineFactory both take
        // this holder.
        this.loaderProvider = LazyHolder.of(new LoaderProviderFactory(this.requestLoaderProvider, this.providerModule.timeSource, this.lazyRequestFactory, this.providerModule.timeoutProvider, this.clockBoundProvider, this.clockStateFactory, this.fallbackProvider, this.providerModule.requestTrackerProvider, this.providerModule.consentProvider, 4));
        // One wrapper around this module, shared by thirdPartyClockFactory, rtbClockFactory,
        // rendererGate and firstPartyRendererFactory.
        InstanceHolder selfInstance = InstanceHolder.ofNullable(this.self);
        // This factory and rtbClockFactory below have identical inputs and differ only in the
        // trailing 29 versus 28. Each feeds its own RendererChainFactory.
        TripleProviderFactory thirdPartyClockFactory = new TripleProviderFactory(this.clockBoundProvider, this.providerModule.rendererRegistryProvider, selfInstance, 29);
        LazyHolder rendererExecutorProvider = this.providerModule.rendererExecutorProvider;
        RendererChainFactory thirdPartyChain = new RendererChainFactory(this.signalCollectorProvider, rendererExecutorProvider, this.providerModule.thirdPartyRendererProvider, thirdPartyClockFactory);
        LazyHolder rendererRegistryProvider = this.providerModule.rendererRegistryProvider;
        TripleProviderFactory rtbClockFactory = new TripleProviderFactory(this.clockBoundProvider, rendererRegistryProvider, selfInstance, 28);
        RendererChainFactory rtbChain = new RendererChainFactory(this.signalCollectorProvider, rendererExecutorProvider, this.providerModule.rtbRendererProvider, rtbClockFactory);
        // Takes both the third-party chain and the rtb chain, so the "ThirdPartyRenderer" map
        // entry depends on both.
        this.thirdPartyRendererFactory = new TripleProviderFactory(thirdPartyChain, rtbChain, this.settingsProvider, 17);
        RendererGateFactory rendererGate = new RendererGateFactory(this.clockBoundProvider, selfInstance);
        RendererPackageFactory rendererPackage = new RendererPackageFactory(this.packageSourceProvider, this.providerModule.packageInfoProvider);
        // Unlike the chains above, this is built from a gate factory and a package factory
        // together with the signal collector and renderer executor.
        this.rtbRewardedRendererFactory = new QuadProviderFactory(this.signalCollectorProvider, rendererExecutorProvider, rendererGate, rendererPackage, 13);
        this.contextUiProvider = LazyHolder.of(new TripleProviderFactory(this.providerModule.appContext, this.providerModule.uiExecutorProvider, this.accountProvider, 1));
        LazyDependencyFactory firstPartyConfigFactory = new LazyDependencyFactory(this.providerModule.firstPartyConfigProvider, 23);
        TimeSource rendererTimeSource = this.providerModule.timeSource;
        // firstPartySourceProvider is one of the inputs to firstPartyRendererFactory, and both
        // receive firstPartyRendererProvider.
        LazyHolder firstPartySourceProvider = LazyHolder.of(new FirstPartyProviderFactory(this.clockBoundProvider, this.providerModule.consentProvider, this.contextUiProvider, rendererTimeSource, this.loggerProvider, firstPartyConfigFactory, this.providerModule.firstPartyRendererProvider, 1));
        FirstPartyProviderFactory firstPartyRendererFactory = new FirstPartyProviderFactory(this.clockBoundProvider, rendererTimeSource, this.settingsProvider, rendererRegistryProvider, selfInstance, firstPartySourceProvider, this.providerModule.firstPartyRendererProvider, 5);
        ClockReaderFactory clockReaderFactory = new ClockReaderFactory(clockHolder);
        TaskBoundFactory taskBoundFactory = new TaskBoundFactory(taskOwner);
        // Reuses clockStateFactory, requestLoaderProvider and adConfigClockProvider, and adds
        // fresh clock-reader and task-bound factories.
        AdapterProviderFactory recursiveRendererFactory = new AdapterProviderFactory(this.providerModule.applicationInstance, clockReaderFactory, taskBoundFactory, this.clockStateFactory, this.requestLoaderProvider, this.adConfigClockProvider, 8);
        // Four renderer entries, keyed by the literal names below; capacity 4 matches the puts.
        MapSupplierBuilder rendererBuilder = new MapSupplierBuilder(4);
        rendererBuilder.put("ThirdPartyRenderer", this.thirdPartyRendererFactory);
        rendererBuilder.put("RtbRendererRewarded", this.rtbRewardedRendererFactory);
        rendererBuilder.put("FirstPartyRenderer", firstPartyRendererFactory);
        rendererBuilder.put("RecursiveRenderer", recursiveRendererFactory);
        MapSupplier rendererMap = rendererBuilder.build();
        // The map is wrapped once, so rendererSelector and rendererPipelineFactory share the same
        // rendererMapProvider instance.
        LazyHolder rendererMapProvider = LazyHolder.of(new SingleProviderFactory(rendererMap, 28));
        RendererSelectorFactory rendererSelector = new RendererSelectorFactory(this.providerModule.uiExecutorProvider, rendererMapProvider, this.requestLoaderProvider, this.loaderProvider);
        // Receives rendererSelector, which is built from the same map provider, request loader and
        // loader provider that this factory also takes directly.
        this.rendererPipelineFactory = new RendererPipelineFactory(this.providerModule.appContext, this.signalCollectorProvider, this.requestLoaderProvider, this.taskSetProvider, this.loaderProvider, this.providerModule.requestQueueProvider, rendererMapProvider, this.providerModule.uiExecutorProvider, this.adConfigClockProvider, this.accountProvider, rendererSelector);
        LazyDependencyFactory requestRendererFactory = new LazyDependencyFactory(this.executorRequestProvider, 7);
        LazyHolder loggerRendererProvider = LazyHolder.of(new ProviderFactory6(this.loggerConfigProvider, 12));
        // Two single providers and no collections; the set becomes rendererSetProvider for
        // adLoaderProvider.
        List rendererSources = new ArrayList<>(2);
        List rendererCollections = Collections.emptyList();
        rendererSources.add(requestRendererFactory);
        rendererSources.add(loggerRendererProvider);
        SetSupplier rendererSet = new SetSupplier(rendererSources, rendererCollections);
        this.rendererSetProvider = LazyHolder.of(new SetProviderFactory(rendererSet, 6));
        this.defaultInstance = InstanceHolder.EMPTY;
        NetworkContextFactory networkContext = new NetworkContextFactory(this.providerModule.appContext);
        this.networkStateFactory = new NetworkStateFactory(this.providerModule.networkConfigProvider);
        AppContext networkAppContext = this.providerModule.appContext;
        // The same networkClientFactory instance feeds both networkRequestFactory and
        // networkAdapter below. networkStateFactory is also reused by networkPoolSource.
        MultiProviderFactory networkClientFactory = new MultiProviderFactory(networkAppContext, this.providerModule.networkClientProvider, this.networkStateFactory, this.providerModule.networkCacheProvider, this.providerModule.accountSourceProvider, 6);
        this.networkRequestFactory = new NetworkRequestFactory(networkContext, networkClientFactory, this.providerModule.accountSourceProvider, networkAppContext, this.providerModule.timeSource);
        NetworkClockFactory networkClock = new NetworkClockFactory(this.clockBoundProvider);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(networkClock, networkClientFactory);
        AdapterProviderFactory networkAdapterFactory = new AdapterProviderFactory(networkAppContext, this.settingsProvider, networkAdapter, this.providerModule.uiExecutorProvider, this.taskFactory, this.accountProvider, 5);
        // ProviderMap is built straight from the builder's entries, cast to LinkedHashMap, so the
        // entries keep their insertion order. If entries were another Map type, the cast would
        // throw ClassCastException.
        MapBuilderBase networkMapBuilder = new MapSupplierBuilder();
        networkMapBuilder.put("Network", networkAdapterFactory);
        ProviderMap networkMap = new ProviderMap((LinkedHashMap) networkMapBuilder.entries);
        LazyDependencyFactory requestNetworkFactory = new LazyDependencyFactory(this.executorRequestProvider, 6);
        LazyHolder loggerNetworkProvider = LazyHolder.of(new ProviderFactory6(this.loggerConfigProvider, 14));
        LazyHolder networkSourceProvider = LazyHolder.of(new AdapterProviderFactory(this.providerModule.appContext, this.settingsProvider, this.providerModule.timeSource, this.providerModule.preferences, this.providerModule.deviceInfoProvider, this.providerModule.accountSourceProvider, 1));
        LazyHolder networkSourceBridgeProvider = LazyHolder.of(new LazyDependencyFactory(networkSourceProvider, 21));
        LazyHolder networkSessionProvider = LazyHolder.of(new PairProviderFactory(this.requestStorageProvider, this.sessionEnvironmentProvider, 8));
        ProviderFactory6 networkMonitorFactory = new ProviderFactory6(this.networkFactory, 22);
        TaskProviderFactory networkTaskFactory = new TaskProviderFactory(taskOwner, 11);
        ProviderFactory6 networkInspectorFactory = new ProviderFactory6(this.inspectorSettingsProvider, 28);
        NetworkFlagsFactory networkFlags = new NetworkFlagsFactory(this.providerModule.appContext, this.providerModule.flagsProvider);
        LazyHolder networkFlagsProvider = LazyHolder.of(new ProviderFactory3(networkFlags, 2));
        // The capacities 6 and 2 match the adds: six singles and two collections. Each list keeps
        // its own order even though the collection adds come between the singles.
        List networkSources = new ArrayList<>(6);
        List networkCollections = new ArrayList<>(2);
        networkSources.add(requestNetworkFactory);
        networkSources.add(loggerNetworkProvider);
        networkSources.add(networkSourceBridgeProvider);
        networkSources.add(networkSessionProvider);
        networkCollections.add(networkMonitorFactory);
        networkCollections.add(networkTaskFactory);
        networkSources.add(networkInspectorFactory);
        networkSources.add(networkFlagsProvider);
        SetSupplier networkSet = new SetSupplier(networkSources, networkCollections);
        // The same signalCollector instance goes to networkLoader and to loadCoordinator.
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(networkSet);
        NetworkLoaderFactory networkLoader = new NetworkLoaderFactory(networkMap, signalCollector);
        AppContext queueContext = this.providerModule.appContext;
        LazyHolder queueExecutorProvider = this.providerModule.uiExecutorProvider;
        NetworkQueueFactory networkQueue = new NetworkQueueFactory(queueContext, queueExecutorProvider);
        // The queue factory is wrapped, then run together with signalCollectorProvider;
        // adLoaderProvider takes the runner.
        NetworkQueueWrapper networkQueueWrapper = new NetworkQueueWrapper(networkQueue);
        NetworkQueueRunner networkQueueRunner = new NetworkQueueRunner(networkQueueWrapper, this.signalCollectorProvider);
        AppContext poolContext = this.providerModule.appContext;
        NetworkPoolFactory networkPool = new NetworkPoolFactory(poolContext, queueExecutorProvider);
        QuadProviderFactory networkPoolSource = new QuadProviderFactory(poolContext, this.providerModule.networkQueueProvider, this.providerModule.networkPoolProvider, this.networkStateFactory, 14);
        NetworkPoolWrapper networkPoolWrapper = new NetworkPoolWrapper(networkPool, networkPoolSource);
        // Combines the shared signal collector, the pool wrapper and the account, settings and
        // time inputs; adLoaderProvider takes the coordinator as its last input.
        NetworkLoadCoordinator loadCoordinator = new NetworkLoadCoordinator(signalCollector, networkPoolWrapper, this.signalCollectorProvider, this.settingsProvider, this.providerModule.timeSource, this.providerModule.accountSourceProvider, this.accountProvider, poolContext);
        this.adLoaderProvider = LazyHolder.of(new AdLoaderProviderFactory(this.contextFactory, this.settingsProvider, this.signalCollectorProvider, this.settingHandlerRegistry, this.rendererPipelineFactory, this.rendererSetProvider, this.defaultInstance, this.networkRequestFactory, this.adLoaderConfig, networkLoader, this.adConfigClockProvider, networkQueueRunner, loadCoordinator, 2));
        // The assignments from here to the end come after adLoaderProvider, so none of them is
        // among its inputs. They reuse networkFactory with trailing 20, 18, 25, 24, 21 and 23,
        // taskOwner with several task integers, and executorRequestProvider and
        // loggerConfigProvider with further integers.
        this.networkSettingsFactory = new ProviderFactory6(this.networkFactory, 20);
        this.primaryConstantFactory = new ConstantProviderFactory(18);
        this.requestBridgeFactory = new LazyDependencyFactory(this.executorRequestProvider, 3);
        this.networkOptionsFactory = new ProviderFactory6(this.networkFactory, 18);
        this.taskOptionsFactory = new TaskProviderFactory(taskOwner, 5);
        // A holder over SignalDefaults.instance, wrapped by ProviderFactory6 with trailing 5.
        LazyHolder defaultSignalsProvider = LazyHolder.of(SignalDefaults.instance);
        this.defaultSignalsFactory = new ProviderFactory6(defaultSignalsProvider, 5);
        this.clockValueFactory = new ClockValueFactory(clockHolder);
        this.requestAdapterFactory = new LazyDependencyFactory(this.executorRequestProvider, 4);
        this.loggerStateProvider = LazyHolder.of(new ProviderFactory6(this.loggerConfigProvider, 11));
        this.networkStatusFactory = new ProviderFactory6(this.networkFactory, 25);
        this.taskStatusFactory = new TaskProviderFactory(taskOwner, 4);
        this.taskExtrasFactory = new TaskProviderFactory(taskOwner, 10);
        this.requestHandlerFactory = new LazyDependencyFactory(this.executorRequestProvider, 2);
        this.loggerHandlerProvider = LazyHolder.of(new ProviderFactory6(this.loggerConfigProvider, 9));
        this.networkHandlerFactory = new ProviderFactory6(this.networkFactory, 24);
        this.taskHandlerFactory = new TaskProviderFactory(taskOwner, 1);
        this.secondaryConstantFactory = new ConstantProviderFactory(21);
        this.tertiaryConstantFactory = new ConstantProviderFactory(23);
        this.taskResultFactory = new TaskProviderFactory(taskOwner, 13);
        this.requestResultProvider = LazyHolder.of(new LazyDependencyFactory(this.executorRequestProvider, 5));
        this.queueResultProvider = LazyHolder.of(new LazyDependencyFactory(this.requestTrackingProvider, 8));
        this.loggerResultProvider = LazyHolder.of(new ProviderFactory6(this.loggerConfigProvider, 13));
        this.sessionResultProvider = LazyHolder.of(new PairProviderFactory(this.requestStorageProvider, this.sessionEnvironmentProvider, 10));
        this.networkResultFactory = new ProviderFactory6(this.networkFactory, 21);
        this.taskEventFactory = new TaskProviderFactory(taskOwner, 6);
        this.eventConstantFactory = new ConstantProviderFactory(19);
        this.loaderResultProvider = LazyHolder.of(new ProviderFactory3(this.loaderTaskProvider, 6));
        ProviderFactory6 networkSetFactory = new ProviderFactory6(this.networkFactory, 23);
        TaskProviderFactory taskSetFactory = new TaskProviderFactory(taskOwner, 12);
        // A result set with no singles and two collections: the networkFactory and taskOwner
        // factories just above.
        List resultSources = Collections.emptyList();
        List resultCollections = new ArrayList<>(2);
        resultCollections.add(networkSetFactory);
        resultCollections.add(taskSetFactory);
        SetSupplier resultSet = new SetSupplier(resultSources, resultCollections);
        this.taskSetResultProvider = LazyHolder.of(new SetProviderFactory(resultSet, 5));
        this.taskBaseFactory = new TaskProviderFactory(taskOwner, 0);
        this.baseConstantFactory = new ConstantProviderFactory(24);
        this.taskDataFactory = new TaskProviderFactory(taskOwner, 3);
        // A one-collection set over taskOwner with trailing 8, wrapped with trailing 0.
        TaskProviderFactory taskCollectionFactory = new TaskProviderFactory(taskOwner, 8);
        List dataSources = Collections.emptyList();
        List dataCollections = new ArrayList<>(1);
        dataCollections.add(taskCollectionFactory);
        SetSupplier dataSet = new SetSupplier(dataSources, dataCollections);
        this.taskDataSetProvider = LazyHolder.of(new SetProviderFactory(dataSet, 0));
        this.dataConstantFactory = new ConstantProviderFactory(22);
        this.closingConstantFactory = new ConstantProviderFactory(20);
    }

    /**
     * Returns accountProvider's value cast to AccountSource; a value of another type would fail
     * the cast with ClassCastException.
     */
    @Override
    public final AccountSource accountSource() {
        return (AccountSource) accountProvider.get();
    }

    /**
     * Reads the contextSource field of taskOwner directly, with no provider in between.
     */
    @Override
    public final ContextSource contextSource() {
        return taskOwner.contextSource;
    }

    /**
     * Reads clockHolder.adConfig, casts it to AdConfig2 and passes it through
     * AppUtils.checkNotNull before returning it.
     */
    @Override
    public final AdConfig2 adConfig() {
        AdConfig2 config = (AdConfig2) clockHolder.adConfig;
        AppUtils.checkNotNull(config);
        return config;
    }

    /**
     * Returns adLoaderProvider's value cast to Client, so this call reaches the graph assembled
     * from adLoaderProvider's thirteen inputs.
     */
    @Override
    public final Client client() {
        return (Client) adLoaderProvider.get();
    }

}
