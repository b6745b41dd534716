/*
 * Builds, in one constructor, the object graph for a single ad on top of the providers exposed by
 * a CoreDependencies parent. The eight constructor arguments and dozens of parent fields are
 * combined step by step into factories, string-keyed MapProvider tables and ProviderMap sets. Each
 * step takes objects made by earlier steps, so a statement can only move to a place where all of
 * its inputs already exist. The branches meet in adRequestProvider, which takes the consent
 * manager, the handler registry, the renderer, mediation, request and network pipelines and the
 * adapter factories. A last block after it builds listener objects that are kept as public fields
 * and that nothing built above receives.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Provider graph for a single ad, built on top of the providers of the parent component.
 */
public final class AdComponent {
    /**
     * The only field set outside the constructor. Field initializers run before the constructor
     * body, so this.self already holds the instance when selfInstance wraps it with
     * InstanceProvider.of and hands the component to the renderer loaders.
     */
    public final AdComponent self = this;
    public final CoreDependencies parentComponent;
    public final Dispatcher2 signalsModule;
    /**
     * Holds the constructor's TaskOwner argument inside a ConstSupplier. Inside the constructor
     * the parameter of the same name hides this field, so a bare sharedState there means the raw
     * TaskOwner, while this.sharedState and its local aliases mean this supplier.
     */
    public final ConstSupplier sharedState;
    public final DoubleCheckProvider contextProvider;
    public final DoubleCheckProvider stateProvider;
    public final DoubleCheckProvider eventProvider;
    public final ConsentManagerFactory consentManager;
    /**
     * Built from the parent's self. It is not the parent's consentStore field, which the
     * constructor reads separately into locals such as taskRunnerProvider, setupConsentStore and
     * rendererConsentStore. Only requestProvider and requestPipelineFactory receive this object.
     */
    public final PackageNameProvider consentStore;
    public final DoubleCheckProvider configProvider;
    public final DoubleCheckProvider requestProvider;
    public final DoubleCheckProvider signalsProvider;
    public final DoubleCheckProvider rendererProvider;
    public final DoubleCheckProvider adProvider;
    public final DoubleCheckProvider topicsProvider;
    /**
     * A one-entry ProviderMap holding ProviderHolder.eventBusEntry. It is paired with
     * cacheProvider to form the inner half of routerProvider.
     */
    public final ProviderMap eventBus;
    public final DoubleCheckProvider cacheProvider;
    public final DoubleCheckProvider routerProvider;
    public final DoubleCheckProvider responseProvider;
    public final ProviderFactory6 loaderProvider;
    public final DoubleCheckProvider executorProvider;
    public final ContextProviderFactory contextProviderFactory;
    public final ContextRequestFactory contextRequestFactory;
    public final ExecutorRequestFactory executorRequestFactory;
    public final DoubleCheckProvider executorRequestProvider;
    public final ServiceSetFactory serviceSetFactory;
    public final DoubleCheckProvider serviceSetProvider;
    public final FactoryProvider appMeasurementNpaHandler;
    public final FactoryProvider inspectorServerDataHandler;
    public final MapProvider measurementHandlers;
    public final DoubleCheckProvider ownerProvider;
    public final FactoryProvider cookieHandler;
    public final FactoryProvider renderInBrowserHandler;
    public final DoubleCheckProvider contentUrlOptOutHandler;
    public final FactoryProvider contentVerticalOptOutHandler;
    public final FactoryProvider consentConfigHandler;
    public final FactoryProvider inspectorGestureHandler;
    public final FactoryProvider testModeHandler;
    public final WrappedProvider privacyApiConsentHandler;
    public final TopicsApiFactory topicsApiFactory;
    public final FactoryProvider topicsObservationHandler;
    /**
     * Pairs the two string-keyed handler tables: the two-entry measurement table and the
     * nine-entry app-event table. A handler becomes reachable by name only when it is put into one
     * of those builders before build() is called.
     */
    public final HandlerRegistry handlerRegistry;
    public final CoreSettingsFactory coreSettingsFactory;
    public final DoubleCheckProvider stateOwnerProvider;
    public final DoubleCheckProvider adContextProvider;
    public final DoubleCheckProvider inspectorContextProvider;
    public final DependencyProvider inspectorDependency;
    public final InstanceProvider settingsInstance;
    public final DoubleCheckProvider requestSettingsProvider;
    public final DoubleCheckProvider requestSettingsLoader;
    public final DoubleCheckProvider eventTopicsProvider;
    public final DoubleCheckProvider cacheListenerProvider;
    public final DoubleCheckProvider eventCacheProvider;
    public final ProviderFactory6 responseListener19;
    public final DeviceListenerFactory deviceListener2;
    public final DoubleCheckProvider inspectorStateProvider;
    public final ProviderFactory6 inspectorStateListener29;
    public final OwnerDependentFactory ownerDependentFactory;
    public final DoubleCheckProvider ownerScopedProvider;
    public final DoubleCheckProvider serviceOwnerProvider;
    public final ComponentSupplier contextComponent;
    public final TripleProviderFactory sharedStateTriple;
    public final PathEditFactory pathEditFactory;
    public final DispatcherFactory dispatcherFactory;
    public final WrapperFactory dispatcherSetWrapper;
    public final TripleProviderFactory pathEditTriple;
    public final DoubleCheckProvider adSelectorProvider;
    public final SelectorFactory selectorFactory;
    public final EightDependencyFactory adCompositeFactory;
    public final QuadProviderFactory requestQuadFactory;
    public final PairProviderFactory consentStatePair;
    public final PairProviderFactory selfDispatcherPair;
    public final TripleProviderFactory cacheRouterTriple;
    public final ComponentSupplier ownerComponent;
    public final ComponentSupplier dispatcherSetComponent;
    public final TaskOwnerSettingsFactory ownerSettingsFactory;
    public final ComponentSupplier ownerSettingsComponent;
    public final ComponentSupplier selfComponent20;
    public final TripleProviderFactory ownerScopeTriple;
    public final ComponentSupplier settingsComponent;
    public final TripleProviderFactory sharedStateInspectorTriple;
    public final ComponentSupplier selfComponent16;
    public final ComponentSupplier eventLoggerComponent;
    public final TripleProviderFactory trackerTriple;
    public final ComponentSupplier selfComponent28;
    public final ConstantFactory constantEntry27;
    public final ContextPairFactory publisherContextPair;
    public final ConstantFactory constantEntry26;
    public final ComponentSupplier browserSettingsComponent;
    public final ComponentSupplier consentConfigComponent;
    public final DoubleCheckProvider cacheStoreComponentProvider;
    public final EightDependencyFactory rendererCompositeFactory;
    public final ComponentSupplier selfComponent27;
    public final ComponentSupplier configHolderComponent;
    public final PairProviderFactory configStatePair;
    public final TripleProviderFactory responseStateTriple;
    public final ComponentSupplier inspectorComponent;
    public final DoubleCheckProvider consentRequestProvider;
    public final RequestPipelineFactory requestPipelineFactory;
    public final DoubleCheckProvider contextRequestProvider;
    public final DoubleCheckProvider deviceListenerSetProvider;
    public final DoubleCheckProvider rendererContextProvider;
    public final DispatcherSettingsFactory dispatcherSettingsFactory;
    public final TaskOwnerConfigFactory ownerConfigFactory;
    public final DeviceConfigFactory deviceConfigFactory;
    /**
     * A one-entry table keyed "RecursiveRendererNative". It is one of the three name-keyed
     * renderer tables that rendererRegistryProvider receives together.
     */
    public final MapProvider recursiveRenderers;
    public final InstanceProvider selfInstance;
    /**
     * A two-entry table keyed "ThirdPartyRenderer" and "RtbRendererNative". Both entries are
     * ThirdPartyRendererFactory instances that share the service set and the bridge provider.
     */
    public final MapProvider thirdPartyRenderers;
    public final DoubleCheckProvider firstPartyContextLoader;
    public final DoubleCheckProvider firstPartyTaskProvider;
    public final RendererPipelineFactory rendererPipelineFactory;
    public final DoubleCheckProvider selectorSetProvider;
    /**
     * Holds InstanceProvider.empty. It is passed to adRequestProvider in its own argument slot, so
     * that slot gets the shared empty instance and no per-ad object.
     */
    public final InstanceProvider emptyInstance;
    public final LoaderFactory loaderFactory;
    public final MediationFactory mediationFactory;
    public final NetworkRendererFactory networkRendererFactory;
    /**
     * The composite in which almost every branch of the constructor meets. Because it is built
     * from thirteen earlier objects, it has to stay below all of them.
     */
    public final DoubleCheckProvider adRequestProvider;
    public final ProviderFactory6 responseListener20;
    public final Provider2 constantListener18;
    public final SingleProviderFactory selectorListener3;
    public final ProviderFactory6 responseListener18;
    public final DeviceListenerFactory deviceListener5;
    public final TaskOwnerEventFactory ownerEventFactory;
    public final SingleProviderFactory selectorListener2;
    public final DoubleCheckProvider requestSettingsListener9;
    public final ProviderFactory6 responseListener24;
    public final DeviceListenerFactory deviceListener1;
    public final SingleProviderFactory selectorListener4;
    public final DoubleCheckProvider requestSettingsListener11;
    public final ProviderFactory6 responseListener25;
    public final DeviceListenerFactory deviceListener4;
    public final DeviceListenerFactory deviceListener10;
    public final Provider2 constantListener21;
    public final Provider2 constantListener23;
    public final DeviceListenerFactory deviceListener13;
    public final DoubleCheckProvider selectorListener5;
    public final DoubleCheckProvider consentRequestListener8;
    public final DoubleCheckProvider requestSettingsListener13;
    public final DoubleCheckProvider eventCacheListener;
    public final ProviderFactory6 responseListener21;
    public final DeviceListenerFactory deviceListener6;
    public final Provider2 constantListener19;
    public final DoubleCheckProvider contextRequestListener;
    public final DoubleCheckProvider responseDeviceSetProvider;
    public final DeviceListenerFactory deviceListener0;
    public final Provider2 constantListener24;
    public final DeviceListenerFactory deviceListener3;
    public final DeviceListenerSetFactory deviceListenerSet;
    public final DeviceListenerFactory deviceListener7;
    public final ProviderFactory6 inspectorStateListener27;
    public final Provider2 constantListener22;
    public final DoubleCheckProvider deviceSetProvider;

    /**
     * All eight arguments are used. requestModuleRequest feeds only pathEditFactory and
     * adContextModule feeds only adContextProvider. userSupplier and configHolder are wrapped with
     * InstanceProvider.create. signalsModule feeds the dispatcher factories, and deviceModule
     * feeds every device factory. sharedState is both wrapped into the sharedState field and
     * passed raw to the TaskOwner factories.
     */
    public AdComponent(CoreDependencies parentComponent, PathEditHelper requestModuleRequest, Dispatcher2 signalsModule,
            DeviceConfig deviceModule, TaskOwner sharedState, TaggedTask adContextModule, SettingsSource userSupplier,
            ConfigHolder6 configHolder) {
        this.parentComponent = parentComponent;
        this.signalsModule = signalsModule;
        // Wraps the raw TaskOwner once. Every later use of this.sharedState, or of an alias such
        // as sharedStateSupplier, sharedStateRef, currentSharedState, pipelineSharedState,
        // firstPartySharedState or adapterSharedState, reaches this same ConstSupplier.
        // TaskOwnerProviderFactory, TaskOwnerSettingsFactory, TaskOwnerContextFactory,
        // TaskOwnerConfigFactory and TaskOwnerEventFactory get the unwrapped parameter instead.
        this.sharedState = new ConstSupplier(sharedState);
        DoubleCheckProvider parentContextProvider = parentComponent.cacheProvider;
        // contextProvider is built from the parent's cacheProvider, not from the parent's
        // contextProvider. The parent's contextProvider is read separately as coreContextProvider
        // and its aliases further down, so the two must not be swapped when rewiring.
        this.contextProvider = DoubleCheckProvider.provider(new DependencyProvider(parentContextProvider, 9));
        ConstSupplier sharedStateSupplier = this.sharedState;
        // stateProvider depends only on the sharedState supplier. It must exist before
        // eventProvider, stateOwnerProvider, inspectorStateProvider, configStatePair and
        // consentRequestProvider, which all take it.
        this.stateProvider = DoubleCheckProvider.provider(new ComponentSupplier(sharedStateSupplier, 3));
        // A single static object shared by eventProvider, consentManager, dispatcherSet,
        // rendererCompositeFactory, responseStateTriple and ownerContextFactory. It is distinct
        // from parentComponent.listenerProvider, which goes straight into the adapter set.
        Provider2 listenerProvider = ProviderHolder.listenerProvider;
        DoubleCheckProvider coreTopicsProvider = parentComponent.topicsProvider;
        SetAdapter inspectorGestureFlag = parentComponent.inspectorGestureFlag;
        // eventProvider combines the parent's topics provider and inspector-gesture flag with this
        // component's sharedState supplier, stateProvider and the shared listener, so
        // stateProvider has to be assigned first. topicsProvider, eventTopicsProvider,
        // adCompositeFactory and consentManager build on it.
        this.eventProvider = DoubleCheckProvider.provider(new ProviderFactory3(coreTopicsProvider, inspectorGestureFlag,
                sharedStateSupplier, this.stateProvider, listenerProvider, 5));
        InstanceProvider coreClientProvider = parentComponent.clientProvider;
        ContextSource parentComponentProvider = parentComponent.self;
        SharedStateSource coreSharedState = parentComponent.sharedState;
        // consentManager is stored without a DoubleCheckProvider wrapper and is used only as the
        // first argument of adRequestProvider. It needs contextProvider and eventProvider, so both
        // must be built above it.
        this.consentManager = new ConsentManagerFactory(coreClientProvider, parentComponentProvider, coreSharedState,
                sharedStateSupplier, listenerProvider, this.contextProvider, this.eventProvider);
        this.consentStore = new PackageNameProvider(parentComponentProvider);
        // Wraps ConfigDefaults.instance. The result is reused by requestProvider, cacheProvider,
        // configStatePair and requestPipelineFactory.
        this.configProvider = DoubleCheckProvider.provider(ConfigDefaults.instance);
        Provider2 requestListener = RequestDefaults.listener;
        // requestProvider combines the parent's self and shared state with this component's own
        // consentStore, the static RequestDefaults listener and configProvider. It later feeds
        // servicesProvider, requestSettingsProvider and firstPartyTaskProvider.
        this.requestProvider = DoubleCheckProvider.provider(new ProviderFactory3(parentComponentProvider,
                this.consentStore, coreSharedState, requestListener, this.configProvider, 4));
        signalsProvider = DoubleCheckProvider.provider(AppUtils.configOptions);
        this.rendererProvider = DoubleCheckProvider.provider(Assertions.rendererConfig);
        // Every MapProvider.builder call in the constructor is given the exact number of puts that
        // follow it: two here, then two, nine, one, two and one.
        MapProviderBuilder servicesMapBuilder = MapProvider.builder(2);
        servicesMapBuilder.put(ProviderMapKeys.SIGNALS, signalsProvider);
        servicesMapBuilder.put(ProviderMapKeys.RENDERER, this.rendererProvider);
        MapProvider servicesMap = servicesMapBuilder.build();
        // Pairs requestProvider with the two-entry map keyed SIGNALS and RENDERER. adProvider is
        // built over this pair and becomes an addAll entry of serviceSet.
        ServiceMap servicesProvider = new ServiceMap(this.requestProvider, servicesMap);
        this.adProvider = DoubleCheckProvider.provider(new ProviderFactory6(servicesProvider, 15));
        // ProviderMap.create takes two counts. Across the constructor the first always equals the
        // number of addFirst calls and the second the number of addAll calls before snapshot();
        // here that is two and zero. Adding or removing an entry means changing the matching
        // count.
        SetBuilder topicsSetBuilder = ProviderMap.create(2, 0);
        topicsSetBuilder.addFirst(ParcelWriter.instance);
        topicsSetBuilder.addFirst(TopicsDefaults.instance);
        ProviderMap topicsSet = topicsSetBuilder.snapshot();
        // Despite its local name, this is the parent's consentStore. It also feeds
        // adContextProvider, consentInspectorProvider, adSelectorProvider and consentStatePair.
        DoubleCheckProvider taskRunnerProvider = parentComponent.consentStore;
        this.topicsProvider = DoubleCheckProvider.provider(
                new TaskProviderFactory(this.eventProvider, topicsSet, taskRunnerProvider, 19));
        SetBuilder eventBusSetBuilder = ProviderMap.create(1, 0);
        eventBusSetBuilder.addFirst(ProviderHolder.eventBusEntry);
        this.eventBus = eventBusSetBuilder.snapshot();
        // The router is a chain of three steps: configProvider gives cacheProvider, cacheProvider
        // is paired with eventBus, and routerProvider pairs topicsProvider with that pair. The
        // result becomes an addFirst entry of serviceSet.
        this.cacheProvider = DoubleCheckProvider.provider(new ComponentSupplier(this.configProvider, 4));
        DoubleCheckProvider eventBusCacheProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(this.eventBus, this.cacheProvider, 21));
        this.routerProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(this.topicsProvider, eventBusCacheProvider, 11));
        DoubleCheckProvider coreTestModeFlag = parentComponent.testModeFlag;
        // responseProvider pairs the parent's test-mode flag with its client provider.
        // loaderProvider and every ProviderFactory6 named responseListener are built over it, and
        // those differ from one another only in their trailing integer.
        this.responseProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(coreTestModeFlag, coreClientProvider, 13));
        // Not wrapped by DoubleCheckProvider.provider, unlike most providers here. It goes into
        // serviceSet through addAll.
        this.loaderProvider = new ProviderFactory6(this.responseProvider, 26);
        // A single executor provider shared by executorRequestFactory, contextRequestPipeline and
        // networkAdapterFactory.
        executorProvider = DoubleCheckProvider.provider(Checks.defaultExecutor);
        MapSupplier adUnitsMapSupplier = new MapSupplier(parentComponentProvider);
        DoubleCheckProvider consentManagerCachedProvider = parentComponent.consentManager;
        // The executor chain runs in this order: the parent's self gives adUnitsMapSupplier, which
        // with the parent's consentManager gives contextProviderFactory. That gives
        // contextRequestFactory with the session factory, then executorRequestFactory with the
        // executor, and finally a ComponentSupplier. contextProviderFactory is reused later by
        // contextRequestPipeline, so it is kept as a field.
        this.contextProviderFactory = new ContextProviderFactory(adUnitsMapSupplier, consentManagerCachedProvider);
        SessionFactory coreSessionFactory = parentComponent.sessionFactory;
        this.contextRequestFactory = new ContextRequestFactory(this.contextProviderFactory, coreSessionFactory);
        executorRequestFactory = new ExecutorRequestFactory(executorProvider, this.contextRequestFactory);
        this.executorRequestProvider = DoubleCheckProvider.provider(new ComponentSupplier(executorRequestFactory, 7));
        // Four entries: adProvider and loaderProvider are added with addAll, and routerProvider
        // and executorRequestProvider with addFirst, matching create(2, 2).
        SetBuilder serviceSetBuilder = ProviderMap.create(2, 2);
        serviceSetBuilder.addAll(this.adProvider);
        serviceSetBuilder.addFirst(this.routerProvider);
        serviceSetBuilder.addAll(this.loaderProvider);
        serviceSetBuilder.addFirst(this.executorRequestProvider);
        ProviderMap serviceSet = serviceSetBuilder.snapshot();
        this.serviceSetFactory = new ServiceSetFactory(serviceSet);
        DoubleCheckProvider coreContextProvider = parentComponent.contextProvider;
        // serviceSetProvider pairs the parent's contextProvider with the four-entry service set.
        // It is among the most shared objects here: serviceOwnerProvider, requestPipelineFactory,
        // both third-party renderers, rendererPipelineFactory, adapterServiceFactory,
        // adapterRequestFactory and adRequestProvider all take it.
        this.serviceSetProvider = DoubleCheckProvider.provider(
                new ContextPairFactory(coreContextProvider, this.serviceSetFactory, 4));
        MeasurementSettings coreMeasurementSettings = parentComponent.measurementSettings;
        // appMeasurementNpaHandler and inspectorServerDataHandler form the two-entry measurement
        // table. All handlers in both tables are FactoryProvider instances except two, which are
        // wrapped differently.
        this.appMeasurementNpaHandler = new FactoryProvider(coreMeasurementSettings, 16);
        DoubleCheckProvider coreInspectorProvider = parentComponent.inspectorProvider;
        this.inspectorServerDataHandler = new FactoryProvider(coreInspectorProvider, 13);
        // Handlers are looked up by name.
        MapProviderBuilder measurementHandlerBuilder = MapProvider.builder(2);
        measurementHandlerBuilder.put("setAppMeasurementNPA", this.appMeasurementNpaHandler);
        measurementHandlerBuilder.put("setInspectorServerData", this.inspectorServerDataHandler);
        this.measurementHandlers = measurementHandlerBuilder.build();
        // ownerProvider takes the raw TaskOwner and the parent's self, with trailing integer 1.
        // stateOwnerProvider below uses the same class with stateProvider in place of the parent's
        // self and trailing integer 0. Many later factories depend on ownerProvider, including
        // cookieHandler, ownerDependentFactory, pathEditTriple, rendererContextProvider and both
        // third-party loaders.
        this.ownerProvider = DoubleCheckProvider.provider(
                new TaskOwnerProviderFactory(sharedState, parentComponentProvider, 1));
        cookieHandler = new FactoryProvider(this.ownerProvider, 17);
        DoubleCheckProvider coreBrowserSettings = parentComponent.browserSettingsProvider;
        renderInBrowserHandler = new FactoryProvider(coreBrowserSettings, 15);
        // Of the nine app-event handlers, only this one is wrapped in
        // DoubleCheckProvider.provider. contentVerticalOptOutHandler uses the same session factory
        // with 10 and is stored bare, and the privacy consent handler goes through
        // ProviderWrappers.wrap.
        this.contentUrlOptOutHandler = DoubleCheckProvider.provider(new FactoryProvider(coreSessionFactory, 9));
        contentVerticalOptOutHandler = new FactoryProvider(coreSessionFactory, 10);
        this.consentConfigHandler = new FactoryProvider(parentComponentProvider, 14);
        // inspectorServerDataHandler, inspectorGestureHandler and testModeHandler all come from
        // the parent's inspectorProvider and differ only in their trailing integer.
        this.inspectorGestureHandler = new FactoryProvider(coreInspectorProvider, 11);
        this.testModeHandler = new FactoryProvider(coreInspectorProvider, 18);
        this.privacyApiConsentHandler = ProviderWrappers.wrap(AppUtils.privacyApiConsent);
        this.topicsApiFactory = new TopicsApiFactory(parentComponentProvider);
        this.topicsObservationHandler = new FactoryProvider(this.topicsApiFactory, 12);
        // The string keys here and in the measurement table are the names under which the handlers
        // are looked up. Renaming a key changes which name reaches the handler; the handler object
        // itself stays the same.
        MapProviderBuilder appEventHandlerBuilder = MapProvider.builder(9);
        appEventHandlerBuilder.put("setCookie", cookieHandler);
        appEventHandlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        appEventHandlerBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOutHandler);
        appEventHandlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutHandler);
        appEventHandlerBuilder.put("setAppMeasurementConsentConfig", this.consentConfigHandler);
        appEventHandlerBuilder.put("setInspectorGesture", this.inspectorGestureHandler);
        appEventHandlerBuilder.put("setTestMode", this.testModeHandler);
        appEventHandlerBuilder.put("setPrivacyPreservingApiConsent", this.privacyApiConsentHandler);
        appEventHandlerBuilder.put("invokeGetTopicsApiWithRecordObservation", this.topicsObservationHandler);
        MapProvider appEventHandlers = appEventHandlerBuilder.build();
        this.handlerRegistry = new HandlerRegistry(this.measurementHandlers, appEventHandlers);
        DoubleCheckProvider coreRendererSettings = parentComponent.rendererSettingsProvider;
        DoubleCheckProvider coreConfigProvider = parentComponent.configProvider;
        DoubleCheckProvider coreAdConfigProvider = parentComponent.adConfigProvider;
        DoubleCheckProvider coreStateProvider = parentComponent.stateProvider;
        // Bundles four parent providers: renderer settings, config, ad config and state. Only
        // adContextProvider receives this bundle.
        this.coreSettingsFactory = new CoreSettingsFactory(coreRendererSettings, coreConfigProvider,
                coreAdConfigProvider, coreStateProvider);
        DoubleCheckProvider stateProviderRef = this.stateProvider;
        this.stateOwnerProvider = DoubleCheckProvider.provider(
                new TaskOwnerProviderFactory(sharedState, stateProviderRef, 0));
        DoubleCheckProvider corePlacementProvider = parentComponent.placementProvider;
        // Unlike the other ProviderFactory3 calls, this one passes five arguments and no trailing
        // integer, so a different constructor is chosen. It joins the adContextModule argument,
        // the parent's consentStore, the core settings, stateOwnerProvider and the parent's
        // placement provider.
        this.adContextProvider = DoubleCheckProvider.provider(new ProviderFactory3(adContextModule, taskRunnerProvider,
                this.coreSettingsFactory, this.stateOwnerProvider, corePlacementProvider));
        this.inspectorContextProvider = DoubleCheckProvider.provider(
                new ContextPairFactory(parentComponentProvider, inspectorGestureFlag, 3));
        // inspectorDependency is built over inspectorContextProvider and becomes an addFirst entry
        // of loadListenerSet. inspectorContextProvider itself also goes into adCompositeFactory.
        this.inspectorDependency = new DependencyProvider(this.inspectorContextProvider, 4);
        this.settingsInstance = InstanceProvider.create(userSupplier);
        // Pairs requestProvider with the userSupplier instance. requestSettingsLoader and
        // requestSettingsListener9, 11, 12, 13 and 14 all wrap this one provider in a
        // DoubleCheck-wrapped ProviderFactory6 that differs only in its integer.
        this.requestSettingsProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(this.requestProvider, this.settingsInstance, 6));
        this.requestSettingsLoader = DoubleCheckProvider.provider(new ProviderFactory6(this.requestSettingsProvider, 10));
        this.eventTopicsProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(this.eventProvider, coreTopicsProvider, 7));
        this.cacheListenerProvider = DoubleCheckProvider.provider(
                new TaskProviderFactory(this.cacheProvider, coreStateProvider, inspectorGestureFlag, 23));
        // eventCacheProvider (9), networkEventCache (8) and eventCacheListener (10) all pair the
        // same eventTopicsProvider and cacheListenerProvider and differ only in their trailing
        // integer. This one goes into loadListenerSet.
        this.eventCacheProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(this.eventTopicsProvider, this.cacheListenerProvider, 9));
        responseListener19 = new ProviderFactory6(this.responseProvider, 19);
        this.deviceListener2 = new DeviceListenerFactory(deviceModule, 2);
        ConstSupplier sharedStateRef = this.sharedState;
        // Built from the parent's inspectorProvider, the sharedState supplier and stateProvider.
        // inspectorStateListener27, 28 and 29 are ProviderFactory6 views of it.
        this.inspectorStateProvider = DoubleCheckProvider.provider(
                new TaskProviderFactory(coreInspectorProvider, sharedStateRef, stateProviderRef, 21));
        inspectorStateListener29 = new ProviderFactory6(this.inspectorStateProvider, 29);
        DoubleCheckProvider ownerProviderRef = this.ownerProvider;
        this.ownerDependentFactory = new OwnerDependentFactory(ownerProviderRef);
        // ownerScopedProvider pairs ownerProvider with ownerDependentFactory. serviceOwnerProvider
        // pairs the service set with ownerProvider. Both go into requestPipelineFactory, and
        // ownerScopedProvider also goes into sharedStateTriple and ownerScopeTriple.
        ownerScopedProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(ownerProviderRef, this.ownerDependentFactory, 19));
        serviceOwnerProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(this.serviceSetProvider, ownerProviderRef, 18));
        new ConstantFactory(25);
        // Most objects built from here down to the adapterSet snapshot exist only to become
        // entries of that set. adSelectorProvider, selectorFactory, dispatcherFactory,
        // cacheStoreComponentProvider and ownerDependentFactory are also reused further down.
        contextComponent = new ComponentSupplier(coreContextProvider, 19);
        sharedStateTriple = new TripleProviderFactory(sharedStateRef, ownerScopedProvider, coreSessionFactory, 5);
        pathEditFactory = new PathEditFactory(requestModuleRequest);
        dispatcherFactory = new DispatcherFactory(signalsModule);
        dispatcherSetWrapper = new WrapperFactory(dispatcherFactory, 27);
        // A two-entry set: the wrapper around dispatcherFactory through addAll and the shared
        // listener through addFirst. pathEditTriple, selfDispatcherPair and dispatcherSetComponent
        // all receive this same set.
        SetBuilder dispatcherSetBuilder = ProviderMap.create(1, 1);
        dispatcherSetBuilder.addAll(dispatcherSetWrapper);
        dispatcherSetBuilder.addFirst(listenerProvider);
        ProviderMap dispatcherSet = dispatcherSetBuilder.snapshot();
        DoubleCheckProvider currentOwnerProvider = this.ownerProvider;
        pathEditTriple = new TripleProviderFactory(pathEditFactory, currentOwnerProvider, dispatcherSet, 4);
        ConstSupplier currentSharedState = this.sharedState;
        DoubleCheckProvider consentInspectorProvider = DoubleCheckProvider.provider(
                new TaskProviderFactory(taskRunnerProvider, inspectorGestureFlag, currentSharedState, 8));
        // adSelectorProvider pairs the parent's consentStore with the local
        // consentInspectorProvider. It fans out to selectorFactory, adCompositeFactory and
        // selectorListener2 through 7; of those listeners, only selectorListener5 is
        // DoubleCheck-wrapped.
        adSelectorProvider = DoubleCheckProvider.provider(
                new ListenerPairFactory(taskRunnerProvider, consentInspectorProvider, 8));
        selectorFactory = new SelectorFactory(adSelectorProvider);
        DoubleCheckProvider coreAdProvider = parentComponent.adProvider;
        DoubleCheckProvider coreRequestConfig = parentComponent.requestConfigProvider;
        // Eight dependencies plus a trailing 2. rendererCompositeFactory below uses the same class
        // with a different set of eight and a trailing 3.
        adCompositeFactory = new EightDependencyFactory(parentComponentProvider, selectorFactory, coreAdProvider,
                adSelectorProvider, this.inspectorContextProvider, currentSharedState, this.eventProvider,
                coreRequestConfig, 2);
        DoubleCheckProvider coreRequestProvider = parentComponent.requestProvider;
        DoubleCheckProvider coreConsentConfig = parentComponent.consentConfigProvider;
        requestQuadFactory = new QuadProviderFactory(coreRequestProvider, currentSharedState, parentComponentProvider,
                coreConsentConfig, 19);
        consentStatePair = new PairProviderFactory(taskRunnerProvider, currentSharedState, 24);
        selfDispatcherPair = new PairProviderFactory(parentComponentProvider, dispatcherSet, 28);
        DoubleCheckProvider coreCacheStore = parentComponent.cacheStoreProvider;
        DoubleCheckProvider coreRouter = parentComponent.routerProvider;
        DoubleCheckProvider coreEventProvider = parentComponent.eventProvider;
        cacheRouterTriple = new TripleProviderFactory(coreCacheStore, coreRouter, coreEventProvider, 0);
        ownerComponent = new ComponentSupplier(currentOwnerProvider, 21);
        dispatcherSetComponent = new ComponentSupplier(dispatcherSet, 14);
        ownerSettingsFactory = new TaskOwnerSettingsFactory(sharedState);
        ownerSettingsComponent = new ComponentSupplier(ownerSettingsFactory, 25);
        selfComponent20 = new ComponentSupplier(parentComponentProvider, 20);
        ownerScopeTriple = new TripleProviderFactory(this.ownerDependentFactory, ownerScopedProvider,
                parentComponentProvider, 6);
        settingsComponent = new ComponentSupplier(this.settingsInstance, 26);
        sharedStateInspectorTriple = new TripleProviderFactory(currentSharedState, coreSharedState,
                inspectorGestureFlag, 1);
        selfComponent16 = new ComponentSupplier(parentComponentProvider, 16);
        DoubleCheckProvider coreEventLogger = parentComponent.eventLoggerProvider;
        DoubleCheckProvider eventLoggerProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(coreEventLogger, parentComponentProvider, 17));
        eventLoggerComponent = new ComponentSupplier(eventLoggerProvider, 13);
        TrackerSource coreTrackerSource = parentComponent.trackerSource;
        trackerTriple = new TripleProviderFactory(parentComponentProvider, coreSharedState, coreTrackerSource, 8);
        selfComponent28 = new ComponentSupplier(parentComponentProvider, 28);
        constantEntry27 = new ConstantFactory(27);
        DoubleCheckProvider corePublisher = parentComponent.publisherProvider;
        publisherContextPair = new ContextPairFactory(corePublisher, parentComponentProvider, 0);
        constantEntry26 = new ConstantFactory(26);
        browserSettingsComponent = new ComponentSupplier(coreBrowserSettings, 24);
        consentConfigComponent = new ComponentSupplier(coreConsentConfig, 15);
        // cacheStoreComponentProvider is passed to rendererCompositeFactory next to the unwrapped
        // parent cache store it is built from, and later to RtbAdapterFactory.
        cacheStoreComponentProvider = DoubleCheckProvider.provider(new ComponentSupplier(coreCacheStore, 10));
        DoubleCheckProvider coreRenderer = parentComponent.rendererProvider;
        DoubleCheckProvider coreRendererConfig = parentComponent.rendererConfigProvider;
        rendererCompositeFactory = new EightDependencyFactory(coreContextProvider, listenerProvider, coreRenderer,
                currentOwnerProvider, currentSharedState, cacheStoreComponentProvider, coreCacheStore,
                coreRendererConfig, 3);
        // coreComponent is the same object as parentComponent, and coreSelf is the same as
        // parentComponentProvider. Later locals with prefixes such as pipeline, setup, request,
        // renderer, firstParty, selection, mediation, network and adapter read the same parent
        // fields again and are grouped only by where they are used.
        CoreDependencies coreComponent = this.parentComponent;
        ContextSource coreSelf = coreComponent.self;
        selfComponent27 = new ComponentSupplier(coreSelf, 27);
        // The configHolder argument is used only here, through configHolderComponent, which is one
        // entry of the adapter set.
        InstanceProvider configInstance = InstanceProvider.create(configHolder);
        configHolderComponent = new ComponentSupplier(configInstance, 17);
        configStatePair = new PairProviderFactory(this.configProvider, this.stateProvider, 29);
        ConstSupplier pipelineSharedState = this.sharedState;
        DoubleCheckProvider coreResponse = coreComponent.responseProvider;
        responseStateTriple = new TripleProviderFactory(coreResponse, pipelineSharedState, listenerProvider, 3);
        DoubleCheckProvider pipelineInspectorProvider = coreComponent.inspectorProvider;
        inspectorComponent = new ComponentSupplier(pipelineInspectorProvider, 23);
        DoubleCheckProvider pipelineContextProvider = coreComponent.contextProvider;
        InstanceProvider pipelineClientProvider = coreComponent.clientProvider;
        ProviderFactory3 ownerContextFactory = new ProviderFactory3(pipelineContextProvider, listenerProvider,
                this.ownerProvider, pipelineSharedState, pipelineClientProvider, 11);
        ComponentSupplier sharedStateComponent = new ComponentSupplier(pipelineSharedState, 22);
        ContextSource pipelineSelf = coreComponent.self;
        DoubleCheckProvider pipelineConsentConfig = coreComponent.consentConfigProvider;
        TripleProviderFactory consentContextTriple = new TripleProviderFactory(pipelineSelf, pipelineConsentConfig,
                pipelineContextProvider, 2);
        DoubleCheckProvider pipelineExecutor = coreComponent.executorProvider;
        PairProviderFactory executorStatePair = new PairProviderFactory(pipelineSharedState, pipelineExecutor, 25);
        ComponentSupplier selfComponent12 = new ComponentSupplier(pipelineSelf, 12);
        SharedStateSource pipelineSharedStateSource = coreComponent.sharedState;
        TripleProviderFactory selfStateTriple = new TripleProviderFactory(pipelineSelf, pipelineSharedState,
                pipelineSharedStateSource, 7);
        ConstantFactory constantEntry24 = new ConstantFactory(24);
        SessionFactory pipelineSessionFactory = coreComponent.sessionFactory;
        ProviderFactory3 topicsSessionFactory = new ProviderFactory3(pipelineSessionFactory, pipelineSelf,
                pipelineContextProvider, this.topicsApiFactory, pipelineSharedState, 12);
        // Forty entries: thirty-nine addFirst calls and one addAll, matching create(39, 1). Two
        // entries are raw parent fields, the parent's requestProvider and the parent's
        // listenerProvider; the latter is not the static ProviderHolder listener used elsewhere.
        SetBuilder adapterSetBuilder = ProviderMap.create(39, 1);
        adapterSetBuilder.addAll(contextComponent);
        adapterSetBuilder.addFirst(sharedStateTriple);
        adapterSetBuilder.addFirst(pathEditTriple);
        adapterSetBuilder.addFirst(adCompositeFactory);
        adapterSetBuilder.addFirst(requestQuadFactory);
        adapterSetBuilder.addFirst(consentStatePair);
        adapterSetBuilder.addFirst(selfDispatcherPair);
        adapterSetBuilder.addFirst(cacheRouterTriple);
        adapterSetBuilder.addFirst(ownerComponent);
        adapterSetBuilder.addFirst(dispatcherSetComponent);
        adapterSetBuilder.addFirst(ownerSettingsComponent);
        adapterSetBuilder.addFirst(selfComponent20);
        adapterSetBuilder.addFirst(ownerScopeTriple);
        adapterSetBuilder.addFirst(settingsComponent);
        adapterSetBuilder.addFirst(sharedStateInspectorTriple);
        adapterSetBuilder.addFirst(selfComponent16);
        adapterSetBuilder.addFirst(eventLoggerComponent);
        adapterSetBuilder.addFirst(trackerTriple);
        adapterSetBuilder.addFirst(this.parentComponent.requestProvider);
        adapterSetBuilder.addFirst(selfComponent28);
        adapterSetBuilder.addFirst(this.parentComponent.listenerProvider);
        adapterSetBuilder.addFirst(constantEntry27);
        adapterSetBuilder.addFirst(publisherContextPair);
        adapterSetBuilder.addFirst(constantEntry26);
        adapterSetBuilder.addFirst(browserSettingsComponent);
        adapterSetBuilder.addFirst(consentConfigComponent);
        adapterSetBuilder.addFirst(rendererCompositeFactory);
        adapterSetBuilder.addFirst(selfComponent27);
        adapterSetBuilder.addFirst(configHolderComponent);
        adapterSetBuilder.addFirst(configStatePair);
        adapterSetBuilder.addFirst(responseStateTriple);
        adapterSetBuilder.addFirst(inspectorComponent);
        adapterSetBuilder.addFirst(ownerContextFactory);
        adapterSetBuilder.addFirst(sharedStateComponent);
        adapterSetBuilder.addFirst(consentContextTriple);
        adapterSetBuilder.addFirst(executorStatePair);
        adapterSetBuilder.addFirst(selfComponent12);
        adapterSetBuilder.addFirst(selfStateTriple);
        adapterSetBuilder.addFirst(constantEntry24);
        adapterSetBuilder.addFirst(topicsSessionFactory);
        ProviderMap adapterSet = adapterSetBuilder.snapshot();
        CoreDependencies setupComponent = this.parentComponent;
        ContextSource setupSelf = setupComponent.self;
        DoubleCheckProvider setupAdConfig = setupComponent.adConfigProvider;
        // adapterComposite joins the parent's self and ad config with the forty-entry set and this
        // component's contextProvider. Only requestPipelineFactory receives it.
        ServiceSetComposite adapterComposite = new ServiceSetComposite(setupSelf, adapterSet, this.contextProvider,
                setupAdConfig);
        DoubleCheckProvider setupConsentStore = setupComponent.consentStore;
        DoubleCheckProvider setupRequestConfig = setupComponent.requestConfigProvider;
        // Combines the parent's consentStore and request config with the sharedState supplier and
        // stateProvider. consentRequestEntry (9) and, after adRequestProvider,
        // consentRequestListener8 are built over it.
        consentRequestProvider = DoubleCheckProvider.provider(new QuadProviderFactory(setupConsentStore,
                setupRequestConfig, this.sharedState, this.stateProvider, 5));
        DoubleCheckProvider consentRequestEntry = DoubleCheckProvider.provider(
                new SingleProviderFactory(consentRequestProvider, 9));
        // A single-entry set added with addAll and wrapped by WrapperFactory.
        // responseDeviceSetProvider, deviceSetProvider and selectorSetProvider follow the same
        // pattern with their own integers.
        SetBuilder consentRequestSetBuilder = ProviderMap.create(0, 1);
        consentRequestSetBuilder.addAll(consentRequestEntry);
        ProviderMap consentRequestSet = consentRequestSetBuilder.snapshot();
        DoubleCheckProvider consentRequestSetProvider = DoubleCheckProvider.provider(
                new WrapperFactory(consentRequestSet, 7));
        CoreDependencies requestCore = this.parentComponent;
        SharedStateSource requestSharedStateSource = requestCore.sharedState;
        SessionFactory requestSessionFactory = requestCore.sessionFactory;
        // Takes eleven inputs, including this component's own consentStore, the adapter composite
        // and the wrapped consent-request set. contextRequestPipeline and adRequestProvider both
        // receive this one instance.
        requestPipelineFactory = new RequestPipelineFactory(this.serviceSetProvider, requestSharedStateSource,
                this.ownerDependentFactory, this.consentStore, ownerScopedProvider, serviceOwnerProvider,
                requestSessionFactory, this.configProvider, adapterComposite, this.sharedState,
                consentRequestSetProvider);
        ContextSource requestSelf = requestCore.self;
        // Reuses contextProviderFactory from the executor chain together with executorProvider.
        // contextRequestProvider pairs the pipeline with the session factory and then feeds
        // contextRequestComponent (5) here and contextRequestListener (6) at the end.
        ContextRequestPipelineFactory contextRequestPipeline = new ContextRequestPipelineFactory(requestSelf,
                requestPipelineFactory, executorProvider, this.contextProviderFactory, requestSessionFactory);
        contextRequestProvider = DoubleCheckProvider.provider(
                new PairProviderFactory(contextRequestPipeline, requestSessionFactory, 22));
        DoubleCheckProvider contextRequestComponent = DoubleCheckProvider.provider(
                new ComponentSupplier(contextRequestProvider, 5));
        // Seven entries, five through addFirst and two through addAll. The set goes, together with
        // deviceModule, into deviceListenerSetProvider, which rendererPipelineFactory receives.
        SetBuilder loadListenerSetBuilder = ProviderMap.create(5, 2);
        loadListenerSetBuilder.addFirst(this.inspectorDependency);
        loadListenerSetBuilder.addFirst(this.requestSettingsLoader);
        loadListenerSetBuilder.addFirst(this.eventCacheProvider);
        loadListenerSetBuilder.addAll(responseListener19);
        loadListenerSetBuilder.addAll(this.deviceListener2);
        loadListenerSetBuilder.addFirst(inspectorStateListener29);
        loadListenerSetBuilder.addFirst(contextRequestComponent);
        ProviderMap loadListenerSet = loadListenerSetBuilder.snapshot();
        deviceListenerSetProvider = DoubleCheckProvider.provider(new DeviceSetFactory(deviceModule, loadListenerSet, 1));
        TaskOwnerContextFactory taskOwnerContext = new TaskOwnerContextFactory(sharedState);
        DoubleCheckProvider fallbackConfigProvider = DoubleCheckProvider.provider(Assertions.fallbackConfig);
        DoubleCheckProvider adContextRef = this.adContextProvider;
        CoreDependencies rendererCore = this.parentComponent;
        SharedStateSource rendererSharedStateSource = rendererCore.sharedState;
        DoubleCheckProvider rendererAdProvider = rendererCore.adProvider;
        DoubleCheckProvider rendererConsentStore = rendererCore.consentStore;
        DoubleCheckProvider rendererEventLogger = rendererCore.eventLoggerProvider;
        // rendererContextProvider joins nine inputs, among them adContextProvider,
        // selectorFactory, ownerProvider, the raw TaskOwner through TaskOwnerContextFactory and
        // the Assertions fallback config. Both rendererSelectionFactory and
        // rendererPipelineFactory use it.
        this.rendererContextProvider = DoubleCheckProvider.provider(new NineDependencyFactory(adContextRef,
                rendererSharedStateSource, selectorFactory, rendererAdProvider, this.ownerProvider, taskOwnerContext,
                fallbackConfigProvider, rendererConsentStore, rendererEventLogger, 4));
        // dispatcherSettingsFactory, ownerConfigFactory and deviceConfigFactory are kept as fields
        // because two SixDependencyFactory calls use them. rendererSettingsSource receives them in
        // a different order from recursiveRendererFactory.
        dispatcherSettingsFactory = new DispatcherSettingsFactory(signalsModule);
        ownerConfigFactory = new TaskOwnerConfigFactory(sharedState);
        deviceConfigFactory = new DeviceConfigFactory(deviceModule);
        InstanceProvider rendererClientProvider = rendererCore.clientProvider;
        SixDependencyFactory recursiveRendererFactory = new SixDependencyFactory(rendererClientProvider,
                dispatcherSettingsFactory, ownerConfigFactory, deviceConfigFactory, adContextRef,
                this.stateOwnerProvider, 6);
        MapProviderBuilder recursiveRendererBuilder = MapProvider.builder(1);
        recursiveRendererBuilder.put("RecursiveRendererNative", recursiveRendererFactory);
        recursiveRenderers = recursiveRendererBuilder.build();
        // Exposes this component itself as an InstanceProvider. thirdPartyLoader, rtbLoader and
        // firstPartyRenderer receive it.
        selfInstance = InstanceProvider.of(this.self);
        DoubleCheckProvider rendererOwnerProvider = this.ownerProvider;
        CoreDependencies thirdPartyCore = this.parentComponent;
        DoubleCheckProvider coreLoaderProvider = thirdPartyCore.loaderProvider;
        TaskProviderFactory thirdPartyLoader = new TaskProviderFactory(rendererOwnerProvider, selfInstance,
                coreLoaderProvider, 26);
        DoubleCheckProvider rendererServiceSet = this.serviceSetProvider;
        DoubleCheckProvider coreBridgeProvider = thirdPartyCore.bridgeProvider;
        DoubleCheckProvider coreWebViewProvider = thirdPartyCore.webViewProvider;
        // The two third-party renderers share the service set and the bridge provider. They differ
        // in their third argument, the parent's webViewProvider here and rtbAdapterFactory in the
        // second, and in their loaders, TaskProviderFactory 26 over the parent's loaderProvider
        // versus 27 over the parent's shared state.
        ThirdPartyRendererFactory thirdPartyRendererFactory = new ThirdPartyRendererFactory(rendererServiceSet,
                coreBridgeProvider, coreWebViewProvider, thirdPartyLoader);
        DoubleCheckProvider rtbCacheStore = thirdPartyCore.cacheStoreProvider;
        RtbAdapterFactory rtbAdapterFactory = new RtbAdapterFactory(cacheStoreComponentProvider, rtbCacheStore);
        SharedStateSource rtbSharedStateSource = thirdPartyCore.sharedState;
        TaskProviderFactory rtbLoader = new TaskProviderFactory(rendererOwnerProvider, selfInstance,
                rtbSharedStateSource, 27);
        ThirdPartyRendererFactory rtbRendererFactory = new ThirdPartyRendererFactory(rendererServiceSet,
                coreBridgeProvider, rtbAdapterFactory, rtbLoader);
        MapProviderBuilder thirdPartyRendererBuilder = MapProvider.builder(2);
        thirdPartyRendererBuilder.put("ThirdPartyRenderer", thirdPartyRendererFactory);
        thirdPartyRendererBuilder.put("RtbRendererNative", rtbRendererFactory);
        thirdPartyRenderers = thirdPartyRendererBuilder.build();
        CoreDependencies firstPartyCore = this.parentComponent;
        ContextSource firstPartySelf = firstPartyCore.self;
        // consentHandlerWrapper stacks two ProviderWrappers.wrap calls: a FactoryProvider over the
        // parent's self, then a pair of that with the parent's consentStore. Only
        // firstPartyRendererFactory receives it.
        WrappedProvider selfHandlerWrapper = ProviderWrappers.wrap(new FactoryProvider(firstPartySelf, 7));
        DoubleCheckProvider firstPartyConsentStore = firstPartyCore.consentStore;
        WrappedProvider consentHandlerWrapper = ProviderWrappers.wrap(
                new PairProviderFactory(selfHandlerWrapper, firstPartyConsentStore, 2));
        ContextSource firstPartySelfSource = firstPartyCore.self;
        DoubleCheckProvider firstPartyContextProvider = firstPartyCore.contextProvider;
        firstPartyContextLoader = DoubleCheckProvider.provider(new TaskProviderFactory(firstPartySelfSource,
                firstPartyContextProvider, this.contextProvider, 1));
        RendererModule firstPartyRendererModule = firstPartyCore.rendererModule;
        SingleProviderFactory rendererModuleFactory = new SingleProviderFactory(firstPartyRendererModule, 23);
        DoubleCheckProvider firstPartyOwnerProvider = this.ownerProvider;
        DoubleCheckProvider firstPartyRequestProvider = this.requestProvider;
        DoubleCheckProvider firstPartyEventLogger = firstPartyCore.eventLoggerProvider;
        SharedStateSource firstPartySharedStateSource = firstPartyCore.sharedState;
        DoubleCheckProvider firstPartySignalsProvider = firstPartyCore.signalsProvider;
        // firstPartyTaskProvider needs firstPartyContextLoader, which uses both the parent's
        // contextProvider and this component's contextProvider, so the loader must be built first.
        // Both firstPartyRendererProvider and firstPartyRendererFactory take the task provider.
        firstPartyTaskProvider = DoubleCheckProvider.provider(new SevenDependencyFactory(firstPartyOwnerProvider,
                firstPartyEventLogger, firstPartyContextLoader, firstPartySharedStateSource, firstPartyRequestProvider,
                rendererModuleFactory, firstPartySignalsProvider, 1));
        DoubleCheckProvider rendererDefaultsProvider = DoubleCheckProvider.provider(RendererDefaults.instance);
        ConstSupplier firstPartySharedState = this.sharedState;
        DoubleCheckProvider firstPartyLoaderProvider = firstPartyCore.loaderProvider;
        DoubleCheckProvider firstPartyAdConfig = firstPartyCore.adConfigProvider;
        DoubleCheckProvider firstPartyStateProvider = firstPartyCore.stateProvider;
        DoubleCheckProvider firstPartyPlacement = firstPartyCore.placementProvider;
        DoubleCheckProvider firstPartyStorage = firstPartyCore.storageProvider;
        DoubleCheckProvider firstPartyRendererProvider = DoubleCheckProvider.provider(new NineDependencyFactory(
                firstPartySharedState, firstPartyLoaderProvider, firstPartyTaskProvider, firstPartyOwnerProvider,
                firstPartyAdConfig, firstPartyStateProvider, firstPartyPlacement, firstPartyStorage,
                rendererDefaultsProvider, 0));
        // These locals read the same parent fields as firstPartyAdConfig, firstPartyStateProvider,
        // firstPartyPlacement and firstPartyStorage above. firstPartyRendererFactory therefore
        // gets both firstPartyRendererProvider and, separately, the same parent providers it was
        // built from.
        DoubleCheckProvider nativeAdConfig = firstPartyCore.adConfigProvider;
        DoubleCheckProvider nativeStateProvider = firstPartyCore.stateProvider;
        DoubleCheckProvider nativePlacement = firstPartyCore.placementProvider;
        DoubleCheckProvider nativeStorage = firstPartyCore.storageProvider;
        DoubleCheckProvider nativeSignals = firstPartyCore.signalsProvider;
        FirstPartyRendererFactory firstPartyRendererFactory = new FirstPartyRendererFactory(firstPartyOwnerProvider,
                consentHandlerWrapper, firstPartyEventLogger, firstPartySharedStateSource, firstPartyRequestProvider,
                firstPartySharedState, firstPartyRendererProvider, firstPartyTaskProvider, firstPartyContextProvider,
                nativeAdConfig, nativeStateProvider, nativePlacement, nativeStorage, rendererDefaultsProvider,
                nativeSignals);
        // The wrapper and the pair both hold the same firstPartyRendererFactory. The pair then
        // becomes one input of the QuadProviderFactory registered as "FirstPartyRenderer".
        FirstPartyRendererWrapper firstPartyRendererWrapper = new FirstPartyRendererWrapper(firstPartyRendererFactory);
        FirstPartyRendererPair firstPartyRendererPair = new FirstPartyRendererPair(firstPartyRendererFactory,
                firstPartyRendererWrapper);
        DoubleCheckProvider firstPartyAdapterProvider = firstPartyCore.adapterProvider;
        QuadProviderFactory firstPartyRenderer = new QuadProviderFactory(selfInstance, firstPartyRendererPair,
                firstPartyAdapterProvider, rendererDefaultsProvider, 16);
        MapProviderBuilder firstPartyRendererBuilder = MapProvider.builder(1);
        firstPartyRendererBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        MapProvider firstPartyRenderers = firstPartyRendererBuilder.build();
        CoreDependencies selectionCore = this.parentComponent;
        InstanceProvider selectionClientProvider = selectionCore.clientProvider;
        DoubleCheckProvider selectionAdContext = this.adContextProvider;
        RendererModule selectionRendererModule = selectionCore.rendererModule;
        DoubleCheckProvider rendererSettingsSource = DoubleCheckProvider.provider(new SixDependencyFactory(
                selectionClientProvider, ownerConfigFactory, deviceConfigFactory, dispatcherSettingsFactory,
                selectionRendererModule, selectionAdContext, 2));
        // Gathers the three name-keyed renderer tables, the renderer settings source and
        // dispatcherFactory. Registering another renderer means putting it into one of those
        // tables before this line, and sizing its builder to match.
        DoubleCheckProvider rendererRegistryProvider = DoubleCheckProvider.provider(new ProviderFactory3(
                recursiveRenderers, thirdPartyRenderers, firstPartyRenderers, rendererSettingsSource,
                dispatcherFactory, 3));
        DoubleCheckProvider selectionRendererContext = this.rendererContextProvider;
        DoubleCheckProvider selectionContextProvider = selectionCore.contextProvider;
        RendererSelectionFactory rendererSelectionFactory = new RendererSelectionFactory(selectionContextProvider,
                rendererRegistryProvider, selectionAdContext, selectionRendererContext);
        ContextSource selectionSelf = selectionCore.self;
        DoubleCheckProvider selectionPlacement = selectionCore.placementProvider;
        DoubleCheckProvider selectionContextSource = selectionCore.contextProvider;
        // Takes eleven inputs. rendererRegistryProvider reaches it both directly and through
        // rendererSelectionFactory, and rendererContextProvider does the same. The result goes
        // only into adRequestProvider.
        rendererPipelineFactory = new RendererPipelineFactory(selectionSelf, this.serviceSetProvider,
                selectionAdContext, deviceListenerSetProvider, selectionRendererContext, selectionPlacement,
                rendererRegistryProvider, selectionContextSource, this.stateOwnerProvider, this.contextProvider,
                rendererSelectionFactory);
        SingleProviderFactory selectorListener7 = new SingleProviderFactory(adSelectorProvider, 7);
        DoubleCheckProvider requestSettingsListener12 = DoubleCheckProvider.provider(
                new ProviderFactory6(this.requestSettingsProvider, 12));
        // Two addFirst entries: selectorListener7 and requestSettingsListener12. WrapperFactory(6)
        // wraps them into selectorSetProvider for adRequestProvider.
        SetBuilder selectorSetBuilder = ProviderMap.create(2, 0);
        selectorSetBuilder.addFirst(selectorListener7);
        selectorSetBuilder.addFirst(requestSettingsListener12);
        ProviderMap selectorSet = selectorSetBuilder.snapshot();
        selectorSetProvider = DoubleCheckProvider.provider(new WrapperFactory(selectorSet, 6));
        emptyInstance = InstanceProvider.empty;
        CoreDependencies mediationCore = this.parentComponent;
        ContextSource mediationSelf = mediationCore.self;
        RequestLoaderFactory requestLoaderFactory = new RequestLoaderFactory(mediationSelf);
        LoaderSource mediationLoaderSource = mediationCore.loaderSource;
        loaderFactory = new LoaderFactory(mediationLoaderSource);
        ContextSource mediationSelfSource = mediationCore.self;
        LoaderConfig mediationLoaderConfig = mediationCore.loaderConfig;
        DoubleCheckProvider coreMediationProvider = mediationCore.mediationProvider;
        DoubleCheckProvider mediationCacheProvider = mediationCore.cacheProvider;
        // mediationLoaderFactory is shared by mediationFactory and loaderPairFactory.
        // loaderFactory, a field, is also reused by adapterModuleFactory.
        ProviderFactory3 mediationLoaderFactory = new ProviderFactory3(mediationSelfSource, mediationLoaderConfig,
                loaderFactory, coreMediationProvider, mediationCacheProvider, 6);
        DoubleCheckProvider mediationCacheRef = mediationCore.cacheProvider;
        SharedStateSource mediationSharedState = mediationCore.sharedState;
        mediationFactory = new MediationFactory(requestLoaderFactory, mediationLoaderFactory, mediationCacheRef,
                mediationSelfSource, mediationSharedState);
        OwnerLoaderFactory ownerLoaderFactory = new OwnerLoaderFactory(this.ownerProvider);
        LoaderPairFactory loaderPairFactory = new LoaderPairFactory(ownerLoaderFactory, mediationLoaderFactory);
        DoubleCheckProvider mediationContextProvider = mediationCore.contextProvider;
        SixDependencyFactory networkAdapterFactory = new SixDependencyFactory(mediationSelfSource, this.sharedState,
                loaderPairFactory, mediationContextProvider, executorProvider, this.contextProvider, 5);
        // Built with the plain MapProviderBuilder constructor, not with MapProvider.builder. The
        // cast needs entries to hold a LinkedHashMap at run time; any other map type makes the
        // constructor throw ClassCastException here.
        BaseMapBuilder networkMapBuilder = new MapProviderBuilder();
        networkMapBuilder.put("Network", networkAdapterFactory);
        LinkedHashMap networkEntries = (LinkedHashMap) networkMapBuilder.entries;
        LinkedMapProvider networkAdapters = new LinkedMapProvider(networkEntries);
        SingleProviderFactory selectorListener6 = new SingleProviderFactory(adSelectorProvider, 6);
        DoubleCheckProvider requestSettingsListener14 = DoubleCheckProvider.provider(
                new ProviderFactory6(this.requestSettingsProvider, 14));
        CoreDependencies networkCore = this.parentComponent;
        ContextSource networkSelf = networkCore.self;
        SharedStateSource networkSharedStateSource = networkCore.sharedState;
        SessionFactory networkSessionFactory = networkCore.sessionFactory;
        DoubleCheckProvider networkRouter = networkCore.routerProvider;
        DoubleCheckProvider networkCacheProvider = networkCore.cacheProvider;
        DoubleCheckProvider networkSourceProvider = DoubleCheckProvider.provider(new SixDependencyFactory(networkSelf,
                this.sharedState, networkSharedStateSource, networkSessionFactory, networkRouter, networkCacheProvider,
                1));
        DoubleCheckProvider networkSourceListener = DoubleCheckProvider.provider(
                new SingleProviderFactory(networkSourceProvider, 21));
        DoubleCheckProvider networkEventCache = DoubleCheckProvider.provider(
                new PairProviderFactory(this.eventTopicsProvider, this.cacheListenerProvider, 8));
        ProviderFactory6 networkResponseListener = new ProviderFactory6(this.responseProvider, 22);
        DeviceListenerFactory networkDeviceListener = new DeviceListenerFactory(deviceModule, 11);
        ProviderFactory6 networkInspectorListener = new ProviderFactory6(this.inspectorStateProvider, 28);
        ContextSource responseLoaderSelf = networkCore.self;
        DoubleCheckProvider networkPublisher = networkCore.publisherProvider;
        ResponseLoaderFactory responseLoaderFactory = new ResponseLoaderFactory(responseLoaderSelf, networkPublisher);
        DoubleCheckProvider responseLoaderProvider = DoubleCheckProvider.provider(
                new ComponentSupplier(responseLoaderFactory, 2));
        // Eight entries, six through addFirst and two through addAll. The set mirrors
        // loadListenerSet, with a request-settings listener, an event-cache pair, a response
        // listener, a device listener and an inspector-state listener, plus a selector listener
        // and a source listener.
        SetBuilder networkListenerSetBuilder = ProviderMap.create(6, 2);
        networkListenerSetBuilder.addFirst(selectorListener6);
        networkListenerSetBuilder.addFirst(requestSettingsListener14);
        networkListenerSetBuilder.addFirst(networkSourceListener);
        networkListenerSetBuilder.addFirst(networkEventCache);
        networkListenerSetBuilder.addAll(networkResponseListener);
        networkListenerSetBuilder.addAll(networkDeviceListener);
        networkListenerSetBuilder.addFirst(networkInspectorListener);
        networkListenerSetBuilder.addFirst(responseLoaderProvider);
        ProviderMap networkListenerSet = networkListenerSetBuilder.snapshot();
        // networkListenerFactory is shared by networkRendererFactory and adapterRequestFactory.
        ListenerSetFactory networkListenerFactory = new ListenerSetFactory(networkListenerSet);
        networkRendererFactory = new NetworkRendererFactory(networkAdapters, networkListenerFactory);
        CoreDependencies adapterCore = this.parentComponent;
        ContextSource adapterSelf = adapterCore.self;
        DoubleCheckProvider adapterContextProvider = adapterCore.contextProvider;
        AdapterLoaderFactory adapterLoader = new AdapterLoaderFactory(adapterSelf, adapterContextProvider);
        AdapterLoaderWrapper adapterLoaderWrapper = new AdapterLoaderWrapper(adapterLoader);
        DoubleCheckProvider adapterServiceSet = this.serviceSetProvider;
        // adapterServiceFactory wraps the adapter loader and the service set. adapterPairFactory
        // joins the adapter context with a QuadProviderFactory over the parent's two CoreModule
        // fields and loaderFactory.
        AdapterServiceFactory adapterServiceFactory = new AdapterServiceFactory(adapterLoaderWrapper, adapterServiceSet);
        ContextSource adapterSelfSource = adapterCore.self;
        AdapterContextFactory adapterContextFactory = new AdapterContextFactory(adapterSelfSource,
                adapterContextProvider);
        CoreModule primaryModule = adapterCore.primaryModule;
        CoreModule secondaryModule = adapterCore.secondaryModule;
        QuadProviderFactory adapterModuleFactory = new QuadProviderFactory(adapterSelfSource, primaryModule,
                secondaryModule, loaderFactory, 14);
        AdapterPairFactory adapterPairFactory = new AdapterPairFactory(adapterContextFactory, adapterModuleFactory);
        ConstSupplier adapterSharedState = this.sharedState;
        SharedStateSource adapterSharedStateSource = adapterCore.sharedState;
        DoubleCheckProvider adapterCacheProvider = adapterCore.cacheProvider;
        AdapterRequestFactory adapterRequestFactory = new AdapterRequestFactory(networkListenerFactory,
                adapterPairFactory, adapterServiceSet, adapterSharedState, adapterSharedStateSource,
                adapterCacheProvider, this.contextProvider, adapterSelfSource);
        // Thirteen dependencies plus a trailing 2. The inputs come from the handler registry, the
        // renderer, mediation, request and network pipelines, the selector set, both adapter
        // factories and stateOwnerProvider, so this has to come after all of them.
        adRequestProvider = DoubleCheckProvider.provider(new AdRequestCompositeFactory(this.consentManager,
                adapterSharedState, adapterServiceSet, this.handlerRegistry, rendererPipelineFactory,
                selectorSetProvider, emptyInstance, mediationFactory, requestPipelineFactory, networkRendererFactory,
                this.stateOwnerProvider, adapterServiceFactory, adapterRequestFactory, 2));
        // Everything from here on is built after adRequestProvider, so nothing constructed above
        // receives it. Each object is a view over responseProvider, adSelectorProvider,
        // requestSettingsProvider, consentRequestProvider, contextRequestProvider,
        // inspectorStateProvider or deviceModule, told apart only by its integer.
        DoubleCheckProvider responseProviderRef = this.responseProvider;
        responseListener20 = new ProviderFactory6(responseProviderRef, 20);
        constantListener18 = new Provider2(18);
        DoubleCheckProvider selectorRef = adSelectorProvider;
        selectorListener3 = new SingleProviderFactory(selectorRef, 3);
        responseListener18 = new ProviderFactory6(responseProviderRef, 18);
        deviceListener5 = new DeviceListenerFactory(deviceModule, 5);
        ownerEventFactory = new TaskOwnerEventFactory(sharedState);
        selectorListener2 = new SingleProviderFactory(selectorRef, 2);
        DoubleCheckProvider requestSettingsRef = this.requestSettingsProvider;
        requestSettingsListener9 = DoubleCheckProvider.provider(new ProviderFactory6(requestSettingsRef, 9));
        responseListener24 = new ProviderFactory6(responseProviderRef, 24);
        deviceListener1 = new DeviceListenerFactory(deviceModule, 1);
        selectorListener4 = new SingleProviderFactory(selectorRef, 4);
        requestSettingsListener11 = DoubleCheckProvider.provider(new ProviderFactory6(requestSettingsRef, 11));
        responseListener25 = new ProviderFactory6(responseProviderRef, 25);
        deviceListener4 = new DeviceListenerFactory(deviceModule, 4);
        deviceListener10 = new DeviceListenerFactory(deviceModule, 10);
        constantListener21 = new Provider2(21);
        constantListener23 = new Provider2(23);
        deviceListener13 = new DeviceListenerFactory(deviceModule, 13);
        selectorListener5 = DoubleCheckProvider.provider(new SingleProviderFactory(selectorRef, 5));
        consentRequestListener8 = DoubleCheckProvider.provider(new SingleProviderFactory(consentRequestProvider, 8));
        requestSettingsListener13 = DoubleCheckProvider.provider(new ProviderFactory6(requestSettingsRef, 13));
        eventCacheListener = DoubleCheckProvider.provider(
                new PairProviderFactory(this.eventTopicsProvider, this.cacheListenerProvider, 10));
        responseListener21 = new ProviderFactory6(responseProviderRef, 21);
        deviceListener6 = new DeviceListenerFactory(deviceModule, 6);
        constantListener19 = new Provider2(19);
        this.contextRequestListener = DoubleCheckProvider.provider(new ComponentSupplier(contextRequestProvider, 6));
        ProviderFactory6 responseListener23 = new ProviderFactory6(responseProviderRef, 23);
        DeviceListenerFactory deviceListener12 = new DeviceListenerFactory(deviceModule, 12);
        // Two addAll entries, responseListener23 and deviceListener12, matching create(0, 2).
        // Those two are held only inside this set and are not stored as fields.
        SetBuilder responseDeviceSetBuilder = ProviderMap.create(0, 2);
        responseDeviceSetBuilder.addAll(responseListener23);
        responseDeviceSetBuilder.addAll(deviceListener12);
        ProviderMap responseDeviceSet = responseDeviceSetBuilder.snapshot();
        responseDeviceSetProvider = DoubleCheckProvider.provider(new WrapperFactory(responseDeviceSet, 5));
        this.deviceListener0 = new DeviceListenerFactory(deviceModule, 0);
        constantListener24 = new Provider2(24);
        deviceListener3 = new DeviceListenerFactory(deviceModule, 3);
        // Unlike DeviceListenerFactory, this factory takes only deviceModule and no integer.
        deviceListenerSet = new DeviceListenerSetFactory(deviceModule);
        this.deviceListener7 = new DeviceListenerFactory(deviceModule, 7);
        inspectorStateListener27 = new ProviderFactory6(this.inspectorStateProvider, 27);
        constantListener22 = new Provider2(22);
        DeviceListenerFactory deviceListener8 = new DeviceListenerFactory(deviceModule, 8);
        // A single addAll entry, deviceListener8, matching create(0, 1). It is wrapped by
        // WrapperFactory with integer 0 and DoubleCheckProvider into deviceSetProvider.
        SetBuilder deviceSetBuilder = ProviderMap.create(0, 1);
        deviceSetBuilder.addAll(deviceListener8);
        ProviderMap deviceSet = deviceSetBuilder.snapshot();
        deviceSetProvider = DoubleCheckProvider.provider(new WrapperFactory(deviceSet, 0));
    }
}
