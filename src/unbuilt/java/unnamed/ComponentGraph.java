/*
 * Builds every provider object for one ad component in a single constructor and exposes each as a
 * public final field. The inputs are a CoreDependencies bundle and nine other arguments.
 * Construction order is fixed: each provider is created only after the providers it takes as
 * arguments. Intermediate providers are grouped into ProviderMap sets and string-keyed
 * KeyedProviderMap maps, and these converge in the AdLoaderFactory stored in webViewSettings. A
 * few objects, such as adCache, renderSettings, adSlotFactory, adUnitCache and the client factory,
 * are passed to many providers, so all of those providers hold the same instance. The graph also
 * hands itself to several factories while it is still being built.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Wires the providers used by one ad component. */
public final class ComponentGraph {
    /**
     * Its initializer runs before the constructor body, so this is already set when the renderer
     * section wraps it with Factory2.instanceNullable. That section passes the graph to
     * SlotContextFactory, WebViewFactory, DelayedRendererFactory and others while the constructor
     * is still running, and at that moment every field assigned later is still unassigned.
     */
    public final ComponentGraph selfRef = this;
    /**
     * The bundle that nearly every section draws from. Later sections read it again through this
     * field under locals such as settingsDeps, handlerDeps or loadDeps, and all of those locals
     * refer to this one object.
     */
    public final CoreDependencies context;
    /**
     * Holds the clientFactory argument. The constructor body passes that argument straight to the
     * ProviderFactory7 instances, ClientSetFactory, ClientModule and ClientRegistry, and never
     * reads this field.
     */
    public final ClientFactory networkClient;
    /**
     * The same scheduler also backs adCache, both ScheduledFactory instances, RequestFactory,
     * SchedulerModule, SchedulerProvider and SchedulerFactory.
     */
    public final TaskOwner scheduler;
    /**
     * Only ClockModule, ClockFactory and ClockPolicy take this argument. Most other providers take
     * context.clock, which is a separate ContextHolder3 value.
     */
    public final Dispatcher2 clock;
    /**
     * Shared by rendererWrapper and the adUnitManager ServiceBuilder, so both see the same wrapped
     * FrameMapper.
     */
    public final DoubleCheckProvider rendererBase;
    public final DependencyProvider rendererWrapper;
    public final PackageNameProvider requestFactory;
    public final DoubleCheckProvider contextProvider;
    public final DoubleCheckProvider adLoader;
    /**
     * Wraps the configHolder argument. Both adRequestBuilder and rtbProvider read it.
     */
    public final Factory2 settingsSource;
    public final DoubleCheckProvider adRequestBuilder;
    public final DoubleCheckProvider adRequestWrapper;
    /**
     * A ConstSupplier over scheduler. It is the most widely shared input: it goes into the banner,
     * consent, ad-unit, rtb, click, close, topics, network and load providers.
     */
    public final ConstSupplier adCache;
    public final DoubleCheckProvider adCacheWrapper;
    public final DoubleCheckProvider bannerLoader;
    public final DoubleCheckProvider bannerLoaderWrapper;
    public final DoubleCheckProvider bannerFactory;
    public final DoubleCheckProvider bannerRenderer;
    public final DoubleCheckProvider bannerRendererWrapper;
    /**
     * One instance reused as the base of many ProviderFactory6 objects that differ only in their
     * trailing number (19, 26, 22, 20, 18, 24, 25, 23, 21).
     */
    public final DoubleCheckProvider renderSettings;
    public final ProviderFactory6 renderSettingsWrapper;
    public final ProviderFactory7 consentProvider;
    public final DoubleCheckProvider consentState;
    public final ProviderFactory6 consentStateWrapper;
    public final DoubleCheckProvider signalsProvider;
    public final DoubleCheckProvider rendererProvider;
    public final DoubleCheckProvider privacyHandler;
    public final DoubleCheckProvider privacyRequestHandler;
    public final DoubleCheckProvider privacyRenderer;
    public final DoubleCheckProvider privacyWrapper;
    public final ProviderFactory6 privacyState;
    public final DoubleCheckProvider networkHandler;
    public final ContextTaskFactory measurementHandler;
    public final TupleHolder2 measurementWrapper;
    public final CompositeProvider measurementFacade;
    public final DoubleCheckProvider measurementProvider;
    /**
     * A SetAdapter over the gate set of four privacy and measurement providers. Its only consumer
     * is adSlotProvider.
     */
    public final SetAdapter consentGate;
    /**
     * Built from caseSource and consentGate. It feeds adSlotLoader, the AdSettingsAssembler,
     * settingsRelay, the third-party renderer and the final AdLoaderFactory.
     */
    public final DoubleCheckProvider adSlotProvider;
    /**
     * A ScheduledFactory over scheduler and context.clock. Many slot, rtb, click, renderer and
     * handler factories take this same instance.
     */
    public final DoubleCheckProvider adSlotFactory;
    public final Fetcher adSlotCache;
    public final DoubleCheckProvider adSlotRenderer;
    public final DoubleCheckProvider adSlotLoader;
    public final ComponentSupplier adSlotState;
    public final TokenFactory adUnitConfig;
    public final FourDependencyFactory adUnitLoader;
    public final ServiceFactory4 adUnitRenderer;
    public final DoubleCheckProvider adUnitCache;
    public final CachedTaskFactory adUnitFactory;
    public final ServiceBuilder adUnitManager;
    public final FourDependencyFactory adUnitProvider;
    public final SingletonFactory rtbRequestBuilder;
    public final SingletonFactory rtbResponseBuilder;
    public final ServiceFactory4 rtbSettings;
    public final ComponentSupplier rtbHandler;
    public final ComponentSupplier rtbState;
    public final RequestFactory rtbCache;
    public final ComponentSupplier rtbRenderer;
    public final ComponentSupplier rtbLoader;
    public final ServiceFactory4 rtbFactory;
    public final ComponentSupplier rtbProvider;
    public final ServiceFactory4 rtbManager;
    public final ComponentSupplier rtbWrapper;
    public final ComponentSupplier rtbFacade;
    public final ServiceFactory4 rtbGate;
    public final ComponentSupplier rtbSink;
    public final UrlBuilder viewabilityTracker;
    public final FrameMapper viewabilityHandler;
    public final UrlBuilder viewabilityState;
    public final ComponentSupplier viewabilityCache;
    public final ComponentSupplier viewabilityLoader;
    public final DoubleCheckProvider impressionTracker;
    public final ServiceBuilder impressionHandler;
    public final ComponentSupplier impressionState;
    public final ComponentSupplier impressionCache;
    public final SingletonFactory impressionLoader;
    public final ServiceFactory4 clickTracker;
    public final ComponentSupplier clickHandler;
    public final ComponentFactory3 clickState;
    public final ComponentSupplier clickCache;
    public final ServiceFactory4 clickLoader;
    public final SingletonFactory closeState;
    public final ComponentSupplier closeCache;
    public final ServiceFactory4 closeLoader;
    public final UrlBuilder urlBuilder;
    public final ProviderFactory2 urlProvider;
    public final ComponentFactory3 adSignalsTable;
    /**
     * The signals set of forty providers: the adSlotState addAll plus thirty-nine add calls.
     * SlotCache receives it.
     */
    public final ProviderMap adSignalsSource;
    /**
     * A DependencyProvider over context.loaderProvider. It is shared by SlotCache, TopicsService,
     * the topics loader, both NetworkAdapterFactory instances, the load manager and the renderer
     * selector.
     */
    public final DoubleCheckProvider adSignalsFactory;
    public final SlotCache adSlotCacheRef;
    public final DoubleCheckProvider topicsProvider;
    public final DoubleCheckProvider settingsProvider;
    public final DoubleCheckProvider topicsHandler;
    /**
     * Assembles eleven slot-section providers. MeasurementTaskFactory, and later AdLoaderFactory,
     * take the result.
     */
    public final AdSettingsAssembler settingsWrapper;
    public final DoubleCheckProvider topicsCache;
    public final DoubleCheckProvider settingsCache;
    public final TopicsService topicsService;
    /**
     * Combines the two-entry consent handler map with the nine-entry setting handler map, both
     * keyed by setting name.
     */
    public final HandlerRegistry settingsTimer;
    public final DoubleCheckProvider topicsRequest;
    public final DoubleCheckProvider settingsFactory;
    public final DoubleCheckProvider topicsGate;
    public final FourDependencyFactory settingsRelay;
    public final DoubleCheckProvider topicsLoader;
    public final DispatcherFactory settingsState;
    public final DelayedRendererFactory webViewBridge;
    public final ComponentFactory4 settingsPool;
    /**
     * A PropertyHandlerFactory over the seven-entry map that keys renderer factories by renderer
     * name.
     */
    public final DoubleCheckProvider webViewHandler;
    public final RendererSelectorFactory settingsSink;
    public final DoubleCheckProvider webViewLoader;
    /**
     * Always Factory2.EMPTY. It is passed to AdLoaderFactory as one of its thirteen dependencies.
     */
    public final Factory2 settingsSource2;
    public final NetworkConfigFactory webViewRenderer;
    public final NetworkTimerFactory settingsTimer2;
    public final AdapterCache webViewCache;
    /**
     * The end point where the topics, handler, selector, loader, network, adapter-cache, query and
     * load providers converge.
     */
    public final DoubleCheckProvider webViewSettings;
    public final ProviderFactory6 webViewFactory;
    public final ObjectSupplier rendererSelector;
    public final DerivedFactory firstPartyRenderer;
    public final ProviderFactory6 rendererState;
    public final ProviderFactory7 rendererPipeline;
    public final SchedulerFactory rendererCache;
    public final DerivedFactory rendererRegistry;
    public final DoubleCheckProvider networkAdapter;
    public final ProviderFactory6 networkClientPool;
    public final ProviderFactory7 networkCoordinator;
    public final DerivedFactory networkRouter;
    public final DoubleCheckProvider measurementState;
    public final ProviderFactory6 measurementSource;
    public final ProviderFactory7 measurementLoader;
    public final ProviderFactory7 measurementCache;
    public final ObjectSupplier measurementQueue;
    public final ObjectSupplier measurementClock;
    public final ProviderFactory7 measurementTimer;
    public final DoubleCheckProvider measurementRequest;
    public final DoubleCheckProvider measurementSink;
    public final DoubleCheckProvider measurementExecutor;
    public final DoubleCheckProvider measurementSink2;
    public final DoubleCheckProvider measurementBridge;
    public final ProviderFactory7 measurementPublisher;
    public final DoubleCheckProvider measurementSubscriber;
    public final ProviderFactory7 measurementDispatcher;
    public final ObjectSupplier measurementPool;
    public final ProviderFactory7 measurementRelay;
    public final ClockFactory measurementEmitter;
    public final ProviderFactory6 consentRequest;
    public final ProviderFactory7 consentResponse;
    public final ObjectSupplier consentChecker;
    public final ClientRegistry consentRegistry;
    public final ProviderFactory7 consentBridge;
    public final ProviderFactory6 consentSink;
    public final ClockPolicy consentPolicy;
    public final DoubleCheckProvider consentTimer;
    public final ObjectSupplier consentPool;
    public final ObjectSupplier consentRelay;

    /**
     * The arguments are used sparingly. pathEditHelper reaches only TokenFactory, taggedTask only
     * the settingsFactory ComponentFactory3, and callbackOwner only CallbackFactory and
     * CallbackModule. secondaryDispatcher feeds DispatcherFactory and two DispatcherTaskFactory
     * instances, configHolder and secondaryConfig each go through Factory2.instance once, and
     * clientFactory, scheduler and clock also reach the fields of the same roles.
     */
    public ComponentGraph(CoreDependencies context, PathEditHelper pathEditHelper, Dispatcher2 clock, ClientFactory clientFactory, TaskOwner scheduler, TaggedTask taggedTask, CallbackOwner callbackOwner, Dispatcher2 secondaryDispatcher, ConfigHolder configHolder, ConfigHolder6 secondaryConfig) {
        this.context = context;
        this.networkClient = clientFactory;
        this.scheduler = scheduler;
        this.clock = clock;
        // These two context values seed the first renderer provider. stateSource is reused later
        // by the banner, ad-unit and rtb providers.
        ContextHolder3 clockHolder = context.clock;
        StateSource stateSource = context.stateSource;
        this.rendererBase = DoubleCheckProvider.provider(new FrameMapper(clockHolder, stateSource, 3));
        this.rendererWrapper = new DependencyProvider(this.rendererBase, 4);
        // context.clock is read here once into sharedClock, which most of the constructor reuses.
        // The later sections re-read the same field through their own locals.
        ContextHolder3 sharedClock = context.clock;
        this.requestFactory = new PackageNameProvider(sharedClock);
        // The contextProvider built here is shared by adLoader, bannerFactory, the
        // AdSettingsAssembler and impressionLoader.
        this.contextProvider = DoubleCheckProvider.provider(BaseModule.INSTANCE);
        ObjectSupplier dispatcherSupplier = DispatcherModule.INSTANCE;
        DelegatingValueSupplier valueSource = context.valueSource;
        // adLoader combines the package-name provider, the context value source, the dispatcher
        // module and contextProvider. It reappears in the kind map factory and in the renderer
        // LoaderFactory.
        this.adLoader = DoubleCheckProvider.provider(new ComponentFactory3(sharedClock, this.requestFactory, valueSource, dispatcherSupplier, this.contextProvider, 4));
        this.settingsSource = Factory2.instance(configHolder);
        // The request builder depends on adLoader and the configHolder-backed settingsSource. It
        // is later the base for several ProviderFactory6 wrappers with different trailing numbers.
        this.adRequestBuilder = DoubleCheckProvider.provider(new SingletonFactory(this.adLoader, this.settingsSource, 6));
        this.adRequestWrapper = DoubleCheckProvider.provider(new ProviderFactory6(this.adRequestBuilder, 10));
        this.adCache = new ConstSupplier(scheduler);
        this.adCacheWrapper = DoubleCheckProvider.provider(new ComponentSupplier(this.adCache, 3));
        ObjectSupplier defaultSupplier = SupplierModule.INSTANCE;
        DoubleCheckProvider bannerSource;
        // Both locals hold the same context.bannerProvider reference. adCacheWrapperRef is
        // likewise just the field value, captured for the consent state below.
        DoubleCheckProvider bannerSourceAlias = bannerSource = context.bannerProvider;
        DoubleCheckProvider adCacheWrapperRef = this.adCacheWrapper;
        // bannerLoader needs adCache and adCacheWrapper, so it must come after both. It is reused
        // by the privacy request handler, adUnitManager and TopicsService.
        this.bannerLoader = DoubleCheckProvider.provider(new ComponentFactory3(bannerSource, stateSource, this.adCache, this.adCacheWrapper, defaultSupplier, 5));
        this.bannerLoaderWrapper = DoubleCheckProvider.provider(new SingletonFactory(this.bannerLoader, bannerSourceAlias, 7));
        this.bannerFactory = DoubleCheckProvider.provider(new ComponentSupplier(this.contextProvider, 4));
        DoubleCheckProvider renderExecutor = context.renderExecutor;
        this.bannerRenderer = DoubleCheckProvider.provider(new ComponentFactory4(this.bannerFactory, renderExecutor, stateSource, 23));
        // The pairing of bannerLoaderWrapper with bannerRenderer recurs twice more, with trailing
        // numbers 8 and 10, each as a separate provider.
        this.bannerRendererWrapper = DoubleCheckProvider.provider(new SingletonFactory(this.bannerLoaderWrapper, this.bannerRenderer, 9));
        DoubleCheckProvider settingsStore = context.settingsStore;
        Factory2 settingsInstance = context.settingsInstance;
        // Pairs context.settingsStore with context.settingsInstance. Every ProviderFactory6 over
        // renderSettings depends on this single provider.
        this.renderSettings = DoubleCheckProvider.provider(new SingletonFactory(settingsStore, settingsInstance, 13));
        this.renderSettingsWrapper = new ProviderFactory6(this.renderSettings, 19);
        this.consentProvider = new ProviderFactory7(clientFactory, 2);
        DoubleCheckProvider consentStore = context.consentStore;
        // The consent state uses the same adCache and adCacheWrapper as the banner loader,
        // together with context.consentStore.
        this.consentState = DoubleCheckProvider.provider(new ComponentFactory4(consentStore, this.adCache, adCacheWrapperRef, 21));
        this.consentStateWrapper = new ProviderFactory6(this.consentState, 29);
        this.signalsProvider = DoubleCheckProvider.provider(SignalsModule.SIGNALS);
        this.rendererProvider = DoubleCheckProvider.provider(RendererModule.RENDERER);
        // The kind map holds exactly two entries keyed by ComponentKind, and the builder argument
        // 2 equals the number of put calls. MapBackedFactory then joins the map to adLoader.
        KeyedProviderMapBuilder kindMapBuilder = KeyedProviderMap.builder(2);
        kindMapBuilder.put(ComponentKind.SIGNALS, this.signalsProvider);
        kindMapBuilder.put(ComponentKind.RENDERER, this.rendererProvider);
        KeyedProviderMap kindMap = kindMapBuilder.build();
        MapBackedFactory kindFactory = new MapBackedFactory(this.adLoader, kindMap);
        this.privacyHandler = DoubleCheckProvider.provider(new ProviderFactory6(kindFactory, 15));
        // Throughout this constructor, the two ProviderMap.builder arguments equal the number of
        // add calls and then the number of addAll calls that follow. Here that is two adds and no
        // addAll.
        ProviderMapBuilder privacySetBuilder = ProviderMap.builder(2, 0);
        privacySetBuilder.add(PrivacyEntryModule.INSTANCE);
        privacySetBuilder.add(PrivacyListenerModule.INSTANCE);
        ProviderMap privacySet = privacySetBuilder.build();
        DoubleCheckProvider eventExecutor = context.eventExecutor;
        // The privacy request handler joins bannerLoader with the two listener modules and
        // context.eventExecutor.
        this.privacyRequestHandler = DoubleCheckProvider.provider(new ComponentFactory4(this.bannerLoader, privacySet, eventExecutor, 19));
        ProviderMapBuilder rendererSetBuilder = ProviderMap.builder(1, 0);
        rendererSetBuilder.add(RendererListenerModule.INSTANCE);
        ProviderMap rendererSet = rendererSetBuilder.build();
        this.privacyRenderer = DoubleCheckProvider.provider(new SingletonFactory(rendererSet, this.bannerFactory, 21));
        this.privacyWrapper = DoubleCheckProvider.provider(new SingletonFactory(this.privacyRequestHandler, this.privacyRenderer, 11));
        this.privacyState = new ProviderFactory6(this.renderSettings, 26);
        // networkHandler is shared with the measurement facade here and, later, with
        // MeasurementTaskFactory and the network adapter.
        this.networkHandler = DoubleCheckProvider.provider(MeasurementUtils.networkHandler);
        ContextSupplier contextSupplier = new ContextSupplier(sharedClock);
        DoubleCheckProvider measurementStore = context.measurementStore;
        // The measurement chain runs from contextSupplier and context.measurementStore into
        // measurementHandler, then pairs that with clientState in TupleHolder2, then joins it to
        // networkHandler. The ComponentSupplier wrapper over that result goes into the gate set.
        this.measurementHandler = new ContextTaskFactory(contextSupplier, measurementStore);
        ClientState clientState = context.clientState;
        this.measurementWrapper = new TupleHolder2(this.measurementHandler, clientState);
        this.measurementFacade = new CompositeProvider(this.networkHandler, this.measurementWrapper);
        this.measurementProvider = DoubleCheckProvider.provider(new ComponentSupplier(this.measurementFacade, 7));
        // Two adds (privacyWrapper, measurementProvider) and two addAll calls (privacyHandler,
        // privacyState), matching builder(2, 2).
        ProviderMapBuilder gateSetBuilder = ProviderMap.builder(2, 2);
        gateSetBuilder.addAll(this.privacyHandler);
        gateSetBuilder.add(this.privacyWrapper);
        gateSetBuilder.addAll(this.privacyState);
        gateSetBuilder.add(this.measurementProvider);
        ProviderMap gateSet = gateSetBuilder.build();
        this.consentGate = new SetAdapter(gateSet);
        DoubleCheckProvider caseSource = context.caseSource;
        this.adSlotProvider = DoubleCheckProvider.provider(new FrameMapper(caseSource, this.consentGate, 4));
        // adSlotFactory must exist before adSlotCache, adSlotRenderer and adSlotLoader. The first
        // two share it directly, and adSlotLoader pairs it with adSlotProvider.
        this.adSlotFactory = DoubleCheckProvider.provider(new ScheduledFactory(scheduler, sharedClock, 1));
        this.adSlotCache = new Fetcher(this.adSlotFactory);
        this.adSlotRenderer = DoubleCheckProvider.provider(new SingletonFactory(this.adSlotFactory, this.adSlotCache, 19));
        this.adSlotLoader = DoubleCheckProvider.provider(new SingletonFactory(this.adSlotProvider, this.adSlotFactory, 18));
        new UrlBuilder(25);
        this.adSlotState = new ComponentSupplier(caseSource, 19);
        // The only use of the pathEditHelper argument. The resulting adUnitConfig feeds
        // adUnitLoader, adUnitRenderer and the recursive renderer.
        this.adUnitConfig = new TokenFactory(pathEditHelper);
        DoubleCheckProvider unitLoader = context.adUnitLoader;
        this.adUnitLoader = new FourDependencyFactory(unitLoader, sharedClock, this.adCache, this.adUnitConfig, 18);
        // A one-element set holding defaultSupplier. adUnitRenderer, rtbResponseBuilder and
        // rtbState each take this same set.
        ProviderMapBuilder supplierSetBuilder = ProviderMap.builder(1, 0);
        supplierSetBuilder.add(defaultSupplier);
        ProviderMap supplierSet = supplierSetBuilder.build();
        DoubleCheckProvider slotFactory = this.adSlotFactory;
        this.adUnitRenderer = new ServiceFactory4(this.adUnitConfig, slotFactory, supplierSet, 4);
        ConstSupplier constSupplier = this.adCache;
        // eventFactory is a local provider, not a field. Both it and the PairFactory above it take
        // context.eventExecutor.
        DoubleCheckProvider eventFactory = DoubleCheckProvider.provider(new ComponentFactory4(eventExecutor, stateSource, constSupplier, 8));
        this.adUnitCache = DoubleCheckProvider.provider(new PairFactory(eventExecutor, eventFactory, 8));
        // adUnitFactory wraps adUnitCache. adUnitManager and topicsGate receive it.
        this.adUnitFactory = new CachedTaskFactory(this.adUnitCache);
        DoubleCheckProvider unitManager = context.adUnitManager;
        DoubleCheckProvider cacheProvider = context.cacheProvider;
        // Eight dependencies go into this ServiceBuilder, among them rendererBase, bannerLoader
        // and context.cacheProvider. All of them are built above this point.
        this.adUnitManager = new ServiceBuilder(sharedClock, this.adUnitFactory, unitManager, this.adUnitCache, this.rendererBase, constSupplier, this.bannerLoader, cacheProvider, 2);
        DoubleCheckProvider requestWrapper = context.adRequestWrapper;
        DoubleCheckProvider requestConfig = context.requestConfig;
        this.adUnitProvider = new FourDependencyFactory(requestWrapper, constSupplier, sharedClock, requestConfig, 19);
        this.rtbRequestBuilder = new SingletonFactory(eventExecutor, constSupplier, 24);
        this.rtbResponseBuilder = new SingletonFactory(sharedClock, supplierSet, 28);
        DoubleCheckProvider signalsSource = context.adSignalsSource;
        DoubleCheckProvider signalsTable = context.adSignalsTable;
        DoubleCheckProvider signalsFactory = context.adSignalsFactory;
        // These three arguments are the context's own adSignals providers, not the fields of the
        // same names that are built further down.
        this.rtbSettings = new ServiceFactory4(signalsSource, signalsTable, signalsFactory, 0);
        this.rtbHandler = new ComponentSupplier(slotFactory, 21);
        this.rtbState = new ComponentSupplier(supplierSet, 14);
        this.rtbCache = new RequestFactory(scheduler);
        this.rtbRenderer = new ComponentSupplier(this.rtbCache, 25);
        this.rtbLoader = new ComponentSupplier(sharedClock, 20);
        this.rtbFactory = new ServiceFactory4(this.adSlotCache, this.adSlotRenderer, sharedClock, 6);
        this.rtbProvider = new ComponentSupplier(this.settingsSource, 26);
        this.rtbManager = new ServiceFactory4(constSupplier, valueSource, stateSource, 1);
        this.rtbWrapper = new ComponentSupplier(sharedClock, 16);
        DoubleCheckProvider backgroundExecutor = context.backgroundExecutor;
        DoubleCheckProvider backgroundTask = DoubleCheckProvider.provider(new SingletonFactory(backgroundExecutor, sharedClock, 17));
        this.rtbFacade = new ComponentSupplier(backgroundTask, 13);
        RequestQueue requestQueue = context.requestQueue;
        this.rtbGate = new ServiceFactory4(sharedClock, valueSource, requestQueue, 8);
        this.rtbSink = new ComponentSupplier(sharedClock, 28);
        // UrlBuilder is created with 27, 26 and 24 for viewabilityTracker, viewabilityState and
        // urlBuilder, giving three separate instances.
        this.viewabilityTracker = new UrlBuilder(27);
        DoubleCheckProvider webViewProvider = context.webViewProvider;
        this.viewabilityHandler = new FrameMapper(webViewProvider, sharedClock, 0);
        this.viewabilityState = new UrlBuilder(26);
        DoubleCheckProvider browserSettings = context.browserSettings;
        this.viewabilityCache = new ComponentSupplier(browserSettings, 24);
        this.viewabilityLoader = new ComponentSupplier(requestConfig, 15);
        // impressionTracker is shared by impressionHandler and the renderer PairedConfigFactory.
        this.impressionTracker = DoubleCheckProvider.provider(new ComponentSupplier(signalsSource, 10));
        DoubleCheckProvider impressionConfig = context.impressionConfig;
        DoubleCheckProvider impressionStore = context.impressionStore;
        this.impressionHandler = new ServiceBuilder(caseSource, defaultSupplier, impressionConfig, slotFactory, constSupplier, this.impressionTracker, signalsSource, impressionStore, 3);
        this.impressionState = new ComponentSupplier(sharedClock, 27);
        // The only use of the secondaryConfig argument.
        Factory2 secondaryConfigInstance = Factory2.instance(secondaryConfig);
        this.impressionCache = new ComponentSupplier(secondaryConfigInstance, 17);
        this.impressionLoader = new SingletonFactory(this.contextProvider, this.adCacheWrapper, 29);
        DoubleCheckProvider clickConfig = context.clickConfig;
        this.clickTracker = new ServiceFactory4(clickConfig, constSupplier, defaultSupplier, 3);
        this.clickHandler = new ComponentSupplier(consentStore, 23);
        this.clickState = new ComponentFactory3(caseSource, defaultSupplier, slotFactory, constSupplier, settingsInstance, 11);
        this.clickCache = new ComponentSupplier(constSupplier, 22);
        this.clickLoader = new ServiceFactory4(sharedClock, requestConfig, caseSource, 2);
        DoubleCheckProvider closeConfig = context.closeConfig;
        this.closeState = new SingletonFactory(constSupplier, closeConfig, 25);
        this.closeCache = new ComponentSupplier(sharedClock, 12);
        this.closeLoader = new ServiceFactory4(sharedClock, constSupplier, valueSource, 7);
        this.urlBuilder = new UrlBuilder(24);
        this.urlProvider = new ProviderFactory2(sharedClock);
        this.adSignalsTable = new ComponentFactory3(clientState, sharedClock, caseSource, this.urlProvider, constSupplier, 12);
        // Thirty-nine add calls and one addAll (adSlotState) follow, matching builder(39, 1).
        // Adding or removing an entry below leaves the count out of step unless this call is
        // updated too.
        ProviderMapBuilder signalsSetBuilder = ProviderMap.builder(39, 1);
        signalsSetBuilder.addAll(this.adSlotState);
        signalsSetBuilder.add(this.adUnitLoader);
        signalsSetBuilder.add(this.adUnitRenderer);
        signalsSetBuilder.add(this.adUnitManager);
        signalsSetBuilder.add(this.adUnitProvider);
        signalsSetBuilder.add(this.rtbRequestBuilder);
        signalsSetBuilder.add(this.rtbResponseBuilder);
        signalsSetBuilder.add(this.rtbSettings);
        signalsSetBuilder.add(this.rtbHandler);
        signalsSetBuilder.add(this.rtbState);
        signalsSetBuilder.add(this.rtbRenderer);
        signalsSetBuilder.add(this.rtbLoader);
        signalsSetBuilder.add(this.rtbFactory);
        signalsSetBuilder.add(this.rtbProvider);
        signalsSetBuilder.add(this.rtbManager);
        signalsSetBuilder.add(this.rtbWrapper);
        signalsSetBuilder.add(this.rtbFacade);
        signalsSetBuilder.add(this.rtbGate);
        signalsSetBuilder.add(requestWrapper);
        signalsSetBuilder.add(this.rtbSink);
        // The context-supplied signals provider is added as a single element between the rtb and
        // viewability entries.
        signalsSetBuilder.add(context.signalsSet);
        signalsSetBuilder.add(this.viewabilityTracker);
        signalsSetBuilder.add(this.viewabilityHandler);
        signalsSetBuilder.add(this.viewabilityState);
        signalsSetBuilder.add(this.viewabilityCache);
        signalsSetBuilder.add(this.viewabilityLoader);
        signalsSetBuilder.add(this.impressionHandler);
        signalsSetBuilder.add(this.impressionState);
        signalsSetBuilder.add(this.impressionCache);
        signalsSetBuilder.add(this.impressionLoader);
        signalsSetBuilder.add(this.clickTracker);
        signalsSetBuilder.add(this.clickHandler);
        signalsSetBuilder.add(this.clickState);
        signalsSetBuilder.add(this.clickCache);
        signalsSetBuilder.add(this.clickLoader);
        signalsSetBuilder.add(this.closeState);
        signalsSetBuilder.add(this.closeCache);
        signalsSetBuilder.add(this.closeLoader);
        signalsSetBuilder.add(this.urlBuilder);
        signalsSetBuilder.add(this.adSignalsTable);
        this.adSignalsSource = signalsSetBuilder.build();
        DoubleCheckProvider loaderProvider = context.loaderProvider;
        this.adSignalsFactory = DoubleCheckProvider.provider(new DependencyProvider(loaderProvider, 9));
        DoubleCheckProvider slotConfig = context.slotConfig;
        // SlotCache needs the finished signals set and adSignalsFactory, so it can only be built
        // after both.
        this.adSlotCacheRef = new SlotCache(sharedClock, this.adSignalsSource, this.adSignalsFactory, slotConfig);
        // topicsProvider feeds settingsProvider, whose DerivedFactory is the sole addAll element
        // of the topics set. A second DerivedFactory over the same topicsProvider is stored later
        // as measurementSink.
        this.topicsProvider = DoubleCheckProvider.provider(new FourDependencyFactory(eventExecutor, cacheProvider, this.adCache, this.adCacheWrapper, 5));
        this.settingsProvider = DoubleCheckProvider.provider(new DerivedFactory(this.topicsProvider, 9));
        ProviderMapBuilder topicsSetBuilder = ProviderMap.builder(0, 1);
        topicsSetBuilder.addAll(this.settingsProvider);
        ProviderMap topicsSet = topicsSetBuilder.build();
        this.topicsHandler = DoubleCheckProvider.provider(new SetBackedFactory(topicsSet, 7));
        // settingsDeps is this.context, so its valueSource and clientState are the same fields
        // read from the context parameter earlier.
        CoreDependencies settingsDeps = this.context;
        DelegatingValueSupplier settingsValueSource = settingsDeps.valueSource;
        ClientState settingsClientState = settingsDeps.clientState;
        // The assembler takes eleven providers, mostly from the ad-slot section, plus
        // topicsHandler. Every one of them must be assigned before this line.
        this.settingsWrapper = new AdSettingsAssembler(this.adSlotProvider, settingsValueSource, this.adSlotCache, this.requestFactory, this.adSlotRenderer, this.adSlotLoader, settingsClientState, this.contextProvider, this.adSlotCacheRef, this.adCache, this.topicsHandler);
        ContextHolder3 taskClock = settingsDeps.clock;
        // measurementTask joins the assembler with networkHandler and measurementHandler. Through
        // topicsCache and measurementEntry it ends up in the client set.
        MeasurementTaskFactory measurementTask = new MeasurementTaskFactory(taskClock, this.settingsWrapper, this.networkHandler, this.measurementHandler, settingsClientState);
        this.topicsCache = DoubleCheckProvider.provider(new SingletonFactory(measurementTask, settingsClientState, 22));
        DoubleCheckProvider measurementEntry = DoubleCheckProvider.provider(new ComponentSupplier(this.topicsCache, 5));
        // Five adds and two addAll calls (renderSettingsWrapper, consentProvider), matching
        // builder(5, 2).
        ProviderMapBuilder clientSetBuilder = ProviderMap.builder(5, 2);
        clientSetBuilder.add(this.rendererWrapper);
        clientSetBuilder.add(this.adRequestWrapper);
        clientSetBuilder.add(this.bannerRendererWrapper);
        clientSetBuilder.addAll(this.renderSettingsWrapper);
        clientSetBuilder.addAll(this.consentProvider);
        clientSetBuilder.add(this.consentStateWrapper);
        clientSetBuilder.add(measurementEntry);
        ProviderMap clientSet = clientSetBuilder.build();
        // settingsCache joins the client factory with the client set. The delayed renderer and the
        // renderer selector both take it.
        this.settingsCache = DoubleCheckProvider.provider(new ClientSetFactory(clientFactory, clientSet, 1));
        CoreDependencies topicsDeps = this.context;
        Factory2 topicsSettings = topicsDeps.settingsInstance;
        ContextHolder3 topicsClock = topicsDeps.clock;
        DelegatingValueSupplier topicsValueSource = topicsDeps.valueSource;
        // TopicsService is used only by the final AdLoaderFactory.
        this.topicsService = new TopicsService(topicsSettings, topicsClock, topicsValueSource, this.adCache, defaultSupplier, this.adSignalsFactory, this.bannerLoader);
        ConsentSettings measurementConsent = topicsDeps.measurementConsent;
        PropertyHandlerFactory npaHandler = new PropertyHandlerFactory(measurementConsent, 16);
        DoubleCheckProvider inspectorConsent = topicsDeps.consentStore;
        PropertyHandlerFactory inspectorServerHandler = new PropertyHandlerFactory(inspectorConsent, 13);
        // Two consent handler entries, keyed by setting name. Each value is a
        // PropertyHandlerFactory over a context provider with its own trailing number.
        KeyedProviderMapBuilder consentHandlersBuilder = KeyedProviderMap.builder(2);
        consentHandlersBuilder.put("setAppMeasurementNPA", npaHandler);
        consentHandlersBuilder.put("setInspectorServerData", inspectorServerHandler);
        KeyedProviderMap consentHandlers = consentHandlersBuilder.build();
        PropertyHandlerFactory cookieHandler = new PropertyHandlerFactory(this.adSlotFactory, 17);
        CoreDependencies handlerDeps = this.context;
        DoubleCheckProvider browserProvider = handlerDeps.browserSettings;
        PropertyHandlerFactory renderInBrowserHandler = new PropertyHandlerFactory(browserProvider, 15);
        ClientState handlerClientState = handlerDeps.clientState;
        // Unlike its neighbours in the setting map, this entry is wrapped with
        // DoubleCheckProvider.provider. clientState backs both opt-out handlers (9 and 10), and
        // consentStore backs the inspector-gesture and test-mode handlers (11 and 18).
        DoubleCheckProvider urlOptOutHandler = DoubleCheckProvider.provider(new PropertyHandlerFactory(handlerClientState, 9));
        PropertyHandlerFactory verticalOptOutHandler = new PropertyHandlerFactory(handlerClientState, 10);
        ContextHolder3 handlerClock = handlerDeps.clock;
        PropertyHandlerFactory consentConfigHandler = new PropertyHandlerFactory(handlerClock, 14);
        DoubleCheckProvider handlerConsentStore = handlerDeps.consentStore;
        PropertyHandlerFactory inspectorGestureHandler = new PropertyHandlerFactory(handlerConsentStore, 11);
        PropertyHandlerFactory testModeHandler = new PropertyHandlerFactory(handlerConsentStore, 18);
        // The privacy-consent entry is a fixed instance from SignalsModule rather than a
        // PropertyHandlerFactory.
        InstanceProvider privacyConsent = InstanceProviders.of(SignalsModule.PRIVACY_CONSENT);
        PropertyHandlerFactory topicsApiHandler = new PropertyHandlerFactory(this.urlProvider, 12);
        // Nine put calls follow, matching builder(9).
        KeyedProviderMapBuilder settingHandlersBuilder = KeyedProviderMap.builder(9);
        settingHandlersBuilder.put("setCookie", cookieHandler);
        settingHandlersBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        settingHandlersBuilder.put("contentUrlOptedOutSetting", urlOptOutHandler);
        settingHandlersBuilder.put("contentVerticalOptedOutSetting", verticalOptOutHandler);
        settingHandlersBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        settingHandlersBuilder.put("setInspectorGesture", inspectorGestureHandler);
        settingHandlersBuilder.put("setTestMode", testModeHandler);
        settingHandlersBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingHandlersBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApiHandler);
        KeyedProviderMap settingHandlers = settingHandlersBuilder.build();
        this.settingsTimer = new HandlerRegistry(consentHandlers, settingHandlers);
        CoreDependencies requestDeps = this.context;
        DoubleCheckProvider topicsClient = requestDeps.topicsClient;
        DoubleCheckProvider errorHandler = requestDeps.errorHandler;
        DoubleCheckProvider requestSlotConfig = requestDeps.slotConfig;
        DoubleCheckProvider requestRenderExecutor = requestDeps.renderExecutor;
        // RequestParamsFactory gathers four context providers. Its only consumer is
        // settingsFactory.
        RequestParamsFactory requestParams = new RequestParamsFactory(topicsClient, errorHandler, requestSlotConfig, requestRenderExecutor);
        // topicsRequest is a second ScheduledFactory over scheduler, built with adCacheWrapper and
        // 0, whereas adSlotFactory uses context.clock and 1.
        this.topicsRequest = DoubleCheckProvider.provider(new ScheduledFactory(scheduler, this.adCacheWrapper, 0));
        DoubleCheckProvider requestExecutor = requestDeps.eventExecutor;
        DoubleCheckProvider uiExecutor = requestDeps.uiExecutor;
        this.settingsFactory = DoubleCheckProvider.provider(new ComponentFactory3(taggedTask, requestExecutor, requestParams, this.topicsRequest, uiExecutor));
        SchedulerModule schedulerModule = new SchedulerModule(scheduler);
        DoubleCheckProvider defaultRenderer = DoubleCheckProvider.provider(RendererModule.DEFAULT_RENDERER);
        DelegatingValueSupplier requestValueSource = requestDeps.valueSource;
        DoubleCheckProvider requestUnitManager = requestDeps.adUnitManager;
        DoubleCheckProvider requestBackground = requestDeps.backgroundExecutor;
        // topicsGate needs settingsFactory, adUnitFactory and adSlotFactory, so it must follow all
        // three.
        this.topicsGate = DoubleCheckProvider.provider(new TopicsGateFactory(this.settingsFactory, requestValueSource, this.adUnitFactory, requestUnitManager, this.adSlotFactory, schedulerModule, defaultRenderer, requestExecutor, requestBackground, 4));
        // From here on, factories that receive graphInstance get the graph itself, whose later
        // fields are not yet assigned during construction.
        Factory2 graphInstance = Factory2.instanceNullable(this.selfRef);
        DoubleCheckProvider slotFactoryRef = this.adSlotFactory;
        SlotContextFactory slotContext = new SlotContextFactory(slotFactoryRef, graphInstance);
        CoreDependencies rendererDeps = this.context;
        DoubleCheckProvider rendererSignals = rendererDeps.adSignalsSource;
        PairedConfigFactory pairedConfig = new PairedConfigFactory(this.impressionTracker, rendererSignals);
        DoubleCheckProvider slotProvider = this.adSlotProvider;
        DoubleCheckProvider rendererUnitLoader = rendererDeps.adUnitLoader;
        // This FourDependencyFactory becomes the "RtbRendererBanner" entry of the renderer map.
        this.settingsRelay = new FourDependencyFactory(slotProvider, rendererUnitLoader, slotContext, pairedConfig, 2);
        ContextHolder3 rendererClock = rendererDeps.clock;
        DoubleCheckProvider rendererCaseSource = rendererDeps.caseSource;
        this.topicsLoader = DoubleCheckProvider.provider(new ComponentFactory4(rendererClock, rendererCaseSource, this.adSignalsFactory, 1));
        // settingsState is shared by the LoaderFactory and the recursive renderer.
        this.settingsState = new DispatcherFactory(secondaryDispatcher);
        DoubleCheckProvider rendererBackground = rendererDeps.backgroundExecutor;
        DelegatingValueSupplier rendererValueSource = rendererDeps.valueSource;
        DoubleCheckProvider rendererWebViewFactory = rendererDeps.webViewFactory;
        DoubleCheckProvider loaderEntry = DoubleCheckProvider.provider(new LoaderFactory(slotFactoryRef, rendererBackground, this.topicsLoader, rendererValueSource, this.adLoader, this.settingsState, rendererWebViewFactory, 1));
        ConstSupplier rendererConst = this.adCache;
        DoubleCheckProvider constEntry = DoubleCheckProvider.provider(new ComponentFactory4(slotFactoryRef, rendererValueSource, rendererConst, 9));
        DoubleCheckProvider registryProvider = rendererDeps.registryProvider;
        // The one WebViewFactory instance is shared by webViewBridge and settingsPool, which
        // become the delayed and first-party banner renderers.
        WebViewFactory webView = new WebViewFactory(graphInstance, slotFactoryRef, registryProvider, loaderEntry, rendererConst, constEntry);
        this.webViewBridge = new DelayedRendererFactory(graphInstance, webView, this.settingsCache, rendererCaseSource);
        this.settingsPool = new ComponentFactory4(rendererConst, this.webViewBridge, webView, 5);
        ConstRendererFactory constRenderer = new ConstRendererFactory(rendererConst);
        SchedulerProvider schedulerProvider = new SchedulerProvider(scheduler);
        CallbackFactory callbackFactory = new CallbackFactory(callbackOwner);
        ClientModule clientModule = new ClientModule(clientFactory);
        ClockModule clockModule = new ClockModule(clock);
        DoubleCheckProvider dispatcherTask = DoubleCheckProvider.provider(new DispatcherTaskFactory(secondaryDispatcher, 1));
        Factory2 rendererSettings = rendererDeps.settingsInstance;
        // recursiveRenderer appears twice: inside rendererSwitcher and on its own under
        // "RecursiveRendererBanner".
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(rendererSettings, schedulerProvider, callbackFactory, clientModule, clockModule, this.settingsState, this.adUnitConfig, dispatcherTask, this.settingsFactory, this.topicsRequest);
        DoubleCheckProvider secondRegistryProvider = rendererDeps.registryProvider;
        ComponentFactory4 thirdPartyEntry = new ComponentFactory4(slotFactoryRef, graphInstance, secondRegistryProvider, 24);
        DoubleCheckProvider thirdPartyConfig = rendererDeps.thirdPartyConfig;
        // thirdPartyRenderer is also used twice: inside rendererSwitcher and under
        // "ThirdPartyRendererBanner".
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(slotProvider, rendererUnitLoader, thirdPartyConfig, thirdPartyEntry);
        ComponentFactory4 rendererSwitcher = new ComponentFactory4(constRenderer, recursiveRenderer, thirdPartyRenderer, 6);
        CallbackModule callbackModule = new CallbackModule(callbackOwner);
        ComponentFactory3 customRenderer = new ComponentFactory3(slotFactoryRef, graphInstance, slotProvider, rendererUnitLoader, callbackModule, 9);
        // Seven renderer names map to seven factories, matching builder(7).
        KeyedProviderMapBuilder renderersBuilder = KeyedProviderMap.builder(7);
        renderersBuilder.put("RtbRendererBanner", this.settingsRelay);
        renderersBuilder.put("FirstPartyRendererBanner", this.settingsPool);
        renderersBuilder.put("RecursiveRendererSwitcher", rendererSwitcher);
        renderersBuilder.put("ThirdPartyRendererBanner", thirdPartyRenderer);
        renderersBuilder.put("FirstPartyDelayBannerRenderer", this.webViewBridge);
        renderersBuilder.put("CustomRenderer", customRenderer);
        renderersBuilder.put("RecursiveRendererBanner", recursiveRenderer);
        KeyedProviderMap renderers = renderersBuilder.build();
        this.webViewHandler = DoubleCheckProvider.provider(new PropertyHandlerFactory(renderers, 28));
        CoreDependencies pipelineDeps = this.context;
        DoubleCheckProvider pipelineCaseSource = pipelineDeps.caseSource;
        DoubleCheckProvider settingsFactoryRef = this.settingsFactory;
        DoubleCheckProvider topicsGateRef = this.topicsGate;
        // The pipeline and the selector both take webViewHandler, settingsFactory and topicsGate,
        // so the selector sees the same renderer map as the pipeline inside it.
        RendererPipelineFactory pipeline = new RendererPipelineFactory(pipelineCaseSource, this.webViewHandler, settingsFactoryRef, topicsGateRef);
        ContextHolder3 pipelineClock = pipelineDeps.clock;
        DoubleCheckProvider pipelineUiExecutor = pipelineDeps.uiExecutor;
        DoubleCheckProvider sinkCaseSource = pipelineDeps.caseSource;
        this.settingsSink = new RendererSelectorFactory(pipelineClock, this.adSlotProvider, settingsFactoryRef, this.settingsCache, topicsGateRef, pipelineUiExecutor, this.webViewHandler, sinkCaseSource, this.topicsRequest, this.adSignalsFactory, pipeline);
        // The loader set holds a DerivedFactory over adUnitCache and a ProviderFactory6 over
        // adRequestBuilder.
        DerivedFactory cacheEntry = new DerivedFactory(this.adUnitCache, 7);
        DoubleCheckProvider requestEntry = DoubleCheckProvider.provider(new ProviderFactory6(this.adRequestBuilder, 12));
        ProviderMapBuilder loaderSetBuilder = ProviderMap.builder(2, 0);
        loaderSetBuilder.add(cacheEntry);
        loaderSetBuilder.add(requestEntry);
        ProviderMap loaderSet = loaderSetBuilder.build();
        this.webViewLoader = DoubleCheckProvider.provider(new SetBackedFactory(loaderSet, 6));
        this.settingsSource2 = Factory2.EMPTY;
        CoreDependencies networkDeps = this.context;
        ContextHolder3 networkClock = networkDeps.clock;
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(networkClock);
        NetworkConfig networkConfig = networkDeps.networkConfig;
        this.webViewRenderer = new NetworkConfigFactory(networkConfig);
        ContextHolder3 adapterClock = networkDeps.clock;
        NetworkState networkState = networkDeps.networkState;
        DoubleCheckProvider networkClientProvider = networkDeps.networkClientProvider;
        DoubleCheckProvider networkLoader = networkDeps.loaderProvider;
        // networkFactory is shared by NetworkTimerFactory and ListenerPairFactory, so both wrap
        // one instance.
        ComponentFactory3 networkFactory = new ComponentFactory3(adapterClock, networkState, this.webViewRenderer, networkClientProvider, networkLoader, 6);
        DoubleCheckProvider timerLoader = networkDeps.loaderProvider;
        DelegatingValueSupplier networkValueSource = networkDeps.valueSource;
        this.settingsTimer2 = new NetworkTimerFactory(networkRequest, networkFactory, timerLoader, adapterClock, networkValueSource);
        SlotListenerFactory slotListener = new SlotListenerFactory(this.adSlotFactory);
        ListenerPairFactory listenerPair = new ListenerPairFactory(slotListener, networkFactory);
        DoubleCheckProvider networkCaseSource = networkDeps.caseSource;
        NetworkAdapterFactory networkAdapterFactory = new NetworkAdapterFactory(adapterClock, this.adCache, listenerPair, networkCaseSource, this.networkHandler, this.adSignalsFactory, 5);
        // The builder is created directly, and its map field is cast to LinkedHashMap instead of
        // calling build(). The cast throws ClassCastException if that field holds any other map
        // type. A LinkedHashMap keeps the single "Network" entry in insertion order.
        MapBuilderBase adapterMapBuilder = new KeyedProviderMapBuilder();
        adapterMapBuilder.put("Network", networkAdapterFactory);
        LinkedHashMap adapterMap = (LinkedHashMap) adapterMapBuilder.map;
        KeyedProviders adapters = new KeyedProviders(adapterMap);
        DerivedFactory adapterCacheEntry = new DerivedFactory(this.adUnitCache, 6);
        DoubleCheckProvider adapterRequestEntry = DoubleCheckProvider.provider(new ProviderFactory6(this.adRequestBuilder, 14));
        CoreDependencies adapterDeps = this.context;
        ContextHolder3 cacheClock = adapterDeps.clock;
        DelegatingValueSupplier cacheValueSource = adapterDeps.valueSource;
        ClientState cacheClientState = adapterDeps.clientState;
        DoubleCheckProvider cacheSignalsTable = adapterDeps.adSignalsTable;
        DoubleCheckProvider cacheLoader = this.adSignalsFactory;
        // A second NetworkAdapterFactory with trailing number 1, separate from the one in the
        // adapter map. It takes the context's adSignalsTable together with this graph's
        // adSignalsFactory.
        DoubleCheckProvider cacheAdapter = DoubleCheckProvider.provider(new NetworkAdapterFactory(cacheClock, this.adCache, cacheValueSource, cacheClientState, cacheSignalsTable, cacheLoader, 1));
        DoubleCheckProvider cacheAdapterEntry = DoubleCheckProvider.provider(new DerivedFactory(cacheAdapter, 21));
        DoubleCheckProvider bannerEntry = DoubleCheckProvider.provider(new SingletonFactory(this.bannerLoaderWrapper, this.bannerRenderer, 8));
        ProviderFactory6 settingsEntry = new ProviderFactory6(this.renderSettings, 22);
        ProviderFactory7 clientEntry = new ProviderFactory7(clientFactory, 11);
        ProviderFactory6 consentEntry = new ProviderFactory6(this.consentState, 28);
        ContextHolder3 viewClock = adapterDeps.clock;
        DoubleCheckProvider viewProvider = adapterDeps.webViewProvider;
        ViewFactory viewFactory = new ViewFactory(viewClock, viewProvider);
        DoubleCheckProvider viewEntry = DoubleCheckProvider.provider(new ComponentSupplier(viewFactory, 2));
        DoubleCheckProvider dispatcherEntry = DoubleCheckProvider.provider(new DispatcherTaskFactory(secondaryDispatcher, 0));
        // Seven adds and two addAll calls (settingsEntry, clientEntry), matching builder(7, 2).
        // The entries reuse adUnitCache, adRequestBuilder, the banner pair, renderSettings,
        // clientFactory and consentState.
        ProviderMapBuilder cacheSetBuilder = ProviderMap.builder(7, 2);
        cacheSetBuilder.add(adapterCacheEntry);
        cacheSetBuilder.add(adapterRequestEntry);
        cacheSetBuilder.add(cacheAdapterEntry);
        cacheSetBuilder.add(bannerEntry);
        cacheSetBuilder.addAll(settingsEntry);
        cacheSetBuilder.addAll(clientEntry);
        cacheSetBuilder.add(consentEntry);
        cacheSetBuilder.add(viewEntry);
        cacheSetBuilder.add(dispatcherEntry);
        ProviderMap cacheSet = cacheSetBuilder.build();
        // This single wrapper is shared by the AdapterCache and LoadManager, so both see the same
        // cache set.
        ProviderSetWrapper cacheSetWrapper = new ProviderSetWrapper(cacheSet);
        this.webViewCache = new AdapterCache(adapters, cacheSetWrapper);
        CoreDependencies loadDeps = this.context;
        ContextHolder3 queryClock = loadDeps.clock;
        DoubleCheckProvider loadCaseSource = loadDeps.caseSource;
        QueryFactory query = new QueryFactory(queryClock, loadCaseSource);
        QueryWrapper queryWrapper = new QueryWrapper(query);
        DoubleCheckProvider loadSlotProvider = this.adSlotProvider;
        // The query chain runs from QueryFactory through QueryWrapper, then pairs the result with
        // adSlotProvider.
        QueryCoordinator queryCoordinator = new QueryCoordinator(queryWrapper, loadSlotProvider);
        ContextHolder3 policyClock = loadDeps.clock;
        PolicyFactory policy = new PolicyFactory(policyClock, loadCaseSource);
        EventHandler primaryHandler = loadDeps.primaryHandler;
        EventHandler secondaryHandler = loadDeps.secondaryHandler;
        // The policy entry combines the two context event handlers with the NetworkConfigFactory
        // stored in webViewRenderer.
        FourDependencyFactory policyEntry = new FourDependencyFactory(policyClock, primaryHandler, secondaryHandler, this.webViewRenderer, 14);
        PolicyWrapper policyWrapper = new PolicyWrapper(policy, policyEntry);
        ConstSupplier loadConst = this.adCache;
        DelegatingValueSupplier loadValueSource = loadDeps.valueSource;
        DoubleCheckProvider loadLoader = loadDeps.loaderProvider;
        // LoadManager takes the shared cache-set wrapper, the policy wrapper, adSlotProvider,
        // adCache and adSignalsFactory.
        LoadManager loadManager = new LoadManager(cacheSetWrapper, policyWrapper, loadSlotProvider, loadConst, loadValueSource, loadLoader, this.adSignalsFactory, policyClock);
        // Thirteen dependencies plus the trailing 2. Every one of them is assigned above, which is
        // why this comes after all the sections it collects.
        this.webViewSettings = DoubleCheckProvider.provider(new AdLoaderFactory(this.topicsService, loadConst, loadSlotProvider, this.settingsTimer, this.settingsSink, this.webViewLoader, this.settingsSource2, this.settingsTimer2, this.settingsWrapper, this.webViewCache, this.topicsRequest, queryCoordinator, loadManager, 2));
        // From here to the end, each field is built from already existing providers
        // (renderSettings, clientFactory, adUnitCache, adRequestBuilder, topicsProvider, the
        // banner pair, topicsCache, clock), and no later step in this constructor reads any of
        // them.
        DoubleCheckProvider renderSettingsRef = this.renderSettings;
        this.webViewFactory = new ProviderFactory6(renderSettingsRef, 20);
        // ObjectSupplier instances here and below take only a number (18, 21, 23, 24, 19, 22, 20)
        // and no dependency.
        this.rendererSelector = new ObjectSupplier(18);
        DoubleCheckProvider unitCacheRef = this.adUnitCache;
        this.firstPartyRenderer = new DerivedFactory(unitCacheRef, 3);
        this.rendererState = new ProviderFactory6(renderSettingsRef, 18);
        this.rendererPipeline = new ProviderFactory7(clientFactory, 5);
        this.rendererCache = new SchedulerFactory(scheduler);
        this.rendererRegistry = new DerivedFactory(unitCacheRef, 2);
        DoubleCheckProvider requestBuilderRef = this.adRequestBuilder;
        this.networkAdapter = DoubleCheckProvider.provider(new ProviderFactory6(requestBuilderRef, 9));
        this.networkClientPool = new ProviderFactory6(renderSettingsRef, 24);
        this.networkCoordinator = new ProviderFactory7(clientFactory, 1);
        this.networkRouter = new DerivedFactory(unitCacheRef, 4);
        this.measurementState = DoubleCheckProvider.provider(new ProviderFactory6(requestBuilderRef, 11));
        this.measurementSource = new ProviderFactory6(renderSettingsRef, 25);
        this.measurementLoader = new ProviderFactory7(clientFactory, 4);
        this.measurementCache = new ProviderFactory7(clientFactory, 10);
        this.measurementQueue = new ObjectSupplier(21);
        this.measurementClock = new ObjectSupplier(23);
        this.measurementTimer = new ProviderFactory7(clientFactory, 13);
        this.measurementRequest = DoubleCheckProvider.provider(new DerivedFactory(unitCacheRef, 5));
        this.measurementSink = DoubleCheckProvider.provider(new DerivedFactory(this.topicsProvider, 8));
        this.measurementExecutor = DoubleCheckProvider.provider(new ProviderFactory6(requestBuilderRef, 13));
        this.measurementSink2 = DoubleCheckProvider.provider(new SingletonFactory(this.bannerLoaderWrapper, this.bannerRenderer, 10));
        this.measurementBridge = DoubleCheckProvider.provider(new ComponentSupplier(this.topicsCache, 6));
        this.measurementPublisher = new ProviderFactory7(clientFactory, 9);
        ProviderFactory6 subscriberSettings = new ProviderFactory6(renderSettingsRef, 23);
        ProviderFactory7 subscriberClient = new ProviderFactory7(clientFactory, 12);
        // No adds and two addAll calls, matching builder(0, 2). measurementSubscriber is a
        // SetBackedFactory over this set.
        ProviderMapBuilder subscriberSetBuilder = ProviderMap.builder(0, 2);
        subscriberSetBuilder.addAll(subscriberSettings);
        subscriberSetBuilder.addAll(subscriberClient);
        ProviderMap subscriberSet = subscriberSetBuilder.build();
        this.measurementSubscriber = DoubleCheckProvider.provider(new SetBackedFactory(subscriberSet, 5));
        this.measurementDispatcher = new ProviderFactory7(clientFactory, 0);
        this.measurementPool = new ObjectSupplier(24);
        this.measurementRelay = new ProviderFactory7(clientFactory, 3);
        this.measurementEmitter = new ClockFactory(clock);
        this.consentRequest = new ProviderFactory6(this.renderSettings, 21);
        this.consentResponse = new ProviderFactory7(clientFactory, 6);
        this.consentChecker = new ObjectSupplier(19);
        this.consentRegistry = new ClientRegistry(clientFactory);
        this.consentBridge = new ProviderFactory7(clientFactory, 7);
        this.consentSink = new ProviderFactory6(this.consentState, 27);
        this.consentPolicy = new ClockPolicy(clock);
        ProviderFactory7 timerClient = new ProviderFactory7(clientFactory, 8);
        // One addAll of a ProviderFactory7 over clientFactory, matching builder(0, 1). The set
        // backs consentTimer.
        ProviderMapBuilder timerSetBuilder = ProviderMap.builder(0, 1);
        timerSetBuilder.addAll(timerClient);
        ProviderMap timerSet = timerSetBuilder.build();
        this.consentTimer = DoubleCheckProvider.provider(new SetBackedFactory(timerSet, 0));
        this.consentPool = new ObjectSupplier(22);
        this.consentRelay = new ObjectSupplier(20);
    }
}
