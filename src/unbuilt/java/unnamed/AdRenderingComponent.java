/*
 * Wires an ad-rendering object graph in the constructor. It takes shared core dependencies, a
 * config registry, a task owner and per-request option objects, and composes them into factories,
 * holder objects and keyed or grouped provider collections, each built from ones made above it.
 * Several instances, among them settingsProvider, settingsLazy, ownerBoundLazy,
 * signalCollectorLazy and trackerLazy, are handed to many consumers, so those consumers share one
 * object instead of each getting a copy. The accessors at the bottom build nothing: they read a
 * holder, the registry or the owner and cast the result to the return type. Every field is final,
 * so the wiring is fixed once the constructor returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements AdComponent by doing all wiring up front. The fields are public, so code holding the
 * component can read the composed factories and holders directly, not only through the five
 * accessors.
 */
public final class AdRenderingComponent implements AdComponent {
    /**
     * Reference to the component itself. Further down, the constructor wraps it with
     * ValueFactory.ofNullable, and renderer factories receive it as an input. At that moment,
     * every field assigned later in the constructor is still unset.
     */
    public final AdRenderingComponent self = this;
    /**
     * Shared core dependencies. The constructor reads its fields (context, executor, clock, timer,
     * adSettings, requestTracker and more) as inputs to almost every factory. The listener set
     * also takes two of them, storage and listenerHook, as entries in their own right.
     */
    public final CoreDependencies appContext;
    /**
     * Task owner. Besides seeding SettingsProvider and the owner-bound factories, its config field
     * is read on every adConfig() call. That accessor therefore returns the owner's value at call
     * time, not one captured during construction.
     */
    public final TaskOwner owner;
    /**
     * Config registry. It seeds every ConfigFactory below, each with a different integer argument,
     * and the listener registry. componentProvider() returns its componentProvider field directly.
     */
    public final ConfigRegistry settings;
    /**
     * Built from owner alone and passed into many of the factories below, so they all share this
     * one instance.
     */
    public final SettingsProvider settingsProvider;
    /**
     * Holder behind requestContext(). The same holder object also feeds loadTaskFactory, the
     * listener hub, requestStateLazy, the network adapter, the renderer selector and the response
     * loader.
     */
    public final LazyHolder contextLazy;
    public final LazyHolder settingsLazy;
    public final LazyHolder eventLazy;
    public final LoadTaskFactory loadTaskFactory;
    public final ContextWrapperFactory contextWrapperFactory;
    /**
     * Holds StateFactories.DEFAULT. signalLazy, stateSignalLazy, stateListenerFactory and
     * coordinatorFactory all receive this same holder.
     */
    public final LazyHolder stateLazy;
    /**
     * Combines context, contextWrapperFactory, executor, the primary renderer and stateLazy. The
     * stage map, signalOptionsLazy and the first-party source holder all read through it.
     */
    public final LazyHolder signalLazy;
    public final LazyHolder stateSignalLazy;
    public final LazyHolder preferencesLazy;
    public final LazyHolder sessionSourceLazy;
    public final SessionFactory sessionFactory;
    /**
     * Combines appContext.adSettings with the signal set assembled from stage, event/listener,
     * preference and session sources. The coordinator, the collector pair, the RTB and third-party
     * renderers, the renderer selector, the query and response loaders and the request-info loader
     * all take this one holder.
     */
    public final LazyHolder signalCollectorLazy;
    /**
     * Binds owner to appContext.context. It is reused for the cookie handler, registration, the
     * collector, several listeners, the web view, component binding, the first-party renderer and
     * the network link factory.
     */
    public final LazyHolder ownerBoundLazy;
    public final TopicsApiFactory topicsApiFactory;
    public final SettingsMapFactory settingsMapFactory;
    /**
     * Same OwnerBoundFactory type as ownerBoundLazy, but over settingsLazy with integer 0 instead
     * of context with 1. It feeds request params, the renderer selector, the recursive renderer
     * and the request-info loader.
     */
    public final LazyHolder ownerSettingsLazy;
    public final LazyHolder requestParamsLazy;
    public final WrappingFactory versionWrappingFactory;
    public final ValueFactory requestOptionsFactory;
    public final LazyHolder signalOptionsLazy;
    public final LazyHolder signalOptionsSourceLazy;
    public final LazyHolder eventPairLazy;
    public final LazyHolder stateTripleLazy;
    public final LazyHolder eventStateLazy;
    public final SingleSourceFactory preferenceSourceFactory;
    public final ConfigFactory configFactory;
    public final LazyHolder inspectorLazy;
    public final SingleSourceFactory inspectorSourceFactory;
    public final RegistrationFactory registrationFactory;
    public final LazyHolder registrationLazy;
    public final LazyHolder collectorLazy;
    public final UnaryFactory adSettingsFactory;
    /**
     * Joins appContext.requestTracker with a holder that itself wraps requestTracker, versionInfo
     * and settingsProvider. Six separate ForwardingFactory objects below wrap this same holder,
     * each with its own integer.
     */
    public final LazyHolder trackerLazy;
    public final ResultFactory resultFactory;
    public final EightSourceFactory trackingListenerFactory;
    public final QuadFactory storageListenerFactory;
    public final PairFactory requestListenerFactory;
    public final PairFactory signalListenerFactory;
    public final TernaryFactory diskListenerFactory;
    public final UnaryFactory ownerListenerFactory;
    public final UnaryFactory signalSetListenerFactory;
    public final UnaryFactory ownerConfigListenerFactory;
    public final UnaryFactory contextListenerFactory;
    public final TernaryFactory registrationListenerFactory;
    public final UnaryFactory optionsListenerFactory;
    public final TernaryFactory versionListenerFactory;
    public final UnaryFactory launchListenerFactory;
    public final UnaryFactory uiListenerFactory;
    public final TernaryFactory schedulerListenerFactory;
    public final UnaryFactory lifecycleListenerFactory;
    public final SimpleFactory defaultListenerFactory;
    public final BinaryFactory publicSignalListenerFactory;
    public final SimpleFactory basicListenerFactory;
    public final UnaryFactory browserListenerFactory;
    public final UnaryFactory networkListenerFactory;
    public final LazyHolder diskCacheLazy;
    public final EightSourceFactory memoryListenerFactory;
    public final UnaryFactory appListenerFactory;
    public final UnaryFactory extraOptionsListenerFactory;
    public final PairFactory stateListenerFactory;
    public final TernaryFactory responseListenerFactory;
    public final UnaryFactory inspectorListenerFactory;
    public final LazyHolder cacheLazy;
    public final CoordinatorFactory coordinatorFactory;
    /**
     * Pairs controllerFactory with the timer. It is read by two further UnaryFactory holders, one
     * in the registry set and one stored as controllerImpressionLazy.
     */
    public final LazyHolder controllerLazy;
    public final LazyHolder listenerRegistryLazy;
    /**
     * Built from nine inputs, among them request params, resultFactory, the web view factory and a
     * fallback renderer holder. The renderer chain and the renderer selector share it.
     */
    public final LazyHolder webViewLazy;
    public final QuadFactory rtbRendererFactory;
    public final LazyHolder requestStateLazy;
    public final RendererSelectorFactory rendererSelectorFactory;
    public final LazyHolder trackerSetLazy;
    /**
     * Holds ValueFactory.EMPTY. It reaches the graph only as one of the request-info loader's
     * inputs.
     */
    public final ValueFactory emptyInstanceFactory;
    public final MonitorFactory monitorFactory;
    public final FetchFactory fetchFactory;
    public final NetworkRegistryFactory networkRegistryFactory;
    public final LazyHolder adRequestInfoLazy;
    public final SingleSourceFactory preferenceClickFactory;
    public final StatelessFactory defaultClickFactory;
    public final ForwardingFactory trackerClickFactory;
    public final SingleSourceFactory preferenceImpressionFactory;
    public final ConfigFactory configImpressionFactory;
    public final OwnerValueFactory ownerValueFactory;
    public final ForwardingFactory trackerImpressionFactory;
    public final LazyHolder signalOptionsClickLazy;
    public final SingleSourceFactory preferenceLoadFactory;
    public final ConfigFactory configLoadFactory;
    public final ConfigFactory configFailureFactory;
    public final ForwardingFactory trackerLoadFactory;
    public final LazyHolder signalOptionsImpressionLazy;
    public final SingleSourceFactory preferenceFailureFactory;
    public final ConfigFactory configOpenFactory;
    public final StatelessFactory defaultImpressionFactory;
    public final StatelessFactory defaultLoadFactory;
    public final ConfigFactory configCloseFactory;
    public final LazyHolder trackerFailureLazy;
    public final LazyHolder cacheImpressionLazy;
    public final LazyHolder signalOptionsLoadLazy;
    public final LazyHolder eventStateLoadLazy;
    public final SingleSourceFactory preferenceOpenFactory;
    public final ConfigFactory configShowFactory;
    public final StatelessFactory defaultFailureFactory;
    public final LazyHolder controllerImpressionLazy;
    public final LazyHolder dismissSetLazy;
    public final ConfigFactory configDismissFactory;
    public final StatelessFactory defaultOpenFactory;
    public final ConfigFactory configRewardFactory;
    public final LazyHolder singleSetLazy;
    public final StatelessFactory defaultCloseFactory;
    public final StatelessFactory defaultShowFactory;

    /**
     * Runs once, and its statement order matters. Each statement uses only objects created above
     * it, so moving a statement above its inputs would read a blank final field or an undeclared
     * local and fail to compile. requestModule is used only for requestParamsLazy, and the two
     * option objects are used only through ValueFactory.of wrappers.
     */
    public AdRenderingComponent(CoreDependencies appContext, ConfigRegistry settings, TaskOwner owner,
            RequestModule requestModule, RequestOptions requestOptions, ExtraOptions extraOptions) {
        this.appContext = appContext;
        this.owner = owner;
        this.settings = settings;
        // Created before any holder because settingsLazy, eventLazy and loadTaskFactory, right
        // below, take it as input.
        this.settingsProvider = new SettingsProvider(owner);
        this.contextLazy = LazyHolder.of(new WrappingFactory(appContext.requestSource, 9));
        this.settingsLazy = LazyHolder.of(new UnaryFactory(this.settingsProvider, 3));
        // One default factory reused by the event holder, loadTaskFactory, the common listener set
        // and the memory, response and ad-settings listeners.
        StatelessFactory commonFactory = CommonFactories.DEFAULT;
        this.eventLazy = LazyHolder.of(new QuintFactory(appContext.eventSource, appContext.versionInfo,
                this.settingsProvider, this.settingsLazy, commonFactory, 5));
        this.loadTaskFactory = new LoadTaskFactory(appContext.clock, appContext.context, appContext.executor,
                this.settingsProvider, commonFactory, this.contextLazy, this.eventLazy);
        this.contextWrapperFactory = new ContextWrapperFactory(appContext.context);
        this.stateLazy = LazyHolder.of(StateFactories.DEFAULT);
        StatelessFactory primaryRenderer = RendererFactories.PRIMARY;
        this.signalLazy = LazyHolder.of(new QuintFactory(appContext.context, this.contextWrapperFactory,
                appContext.executor, primaryRenderer, this.stateLazy, 4));
        LazyHolder signalsLazy = LazyHolder.of(CoreDefaults.SIGNALS);
        LazyHolder rendererLazy = LazyHolder.of(RendererFactories.RENDERER);
        int mapKind = ProviderMap.KIND;
        // The builder is sized for exactly the two puts that follow. StageMapFactory then pairs
        // the finished AdStage-keyed map with signalLazy.
        ProviderMapBuilder stageBuilder = new ProviderMapBuilder(2);
        stageBuilder.put(AdStage.SIGNALS, signalsLazy);
        stageBuilder.put(AdStage.RENDERER, rendererLazy);
        ProviderMap stageMap = stageBuilder.build();
        StageMapFactory stageMapFactory = new StageMapFactory(this.signalLazy, stageMap);
        LazyHolder stageLazy = LazyHolder.of(new SingleSourceFactory(stageMapFactory, 15));
        int setKind = ProviderSet.KIND;
        // Capacity matches the two fixed sources added below. The second ProviderSet argument is
        // an immutable empty list, so this set's content is just those two instances, in add
        // order.
        List signalList = new ArrayList<>(2);
        List emptySignalCollections = Collections.emptyList();
        signalList.add(FirstSignalSource.INSTANCE);
        signalList.add(SecondSignalSource.INSTANCE);
        ProviderSet signalSet = new ProviderSet(signalList, emptySignalCollections);
        LazyHolder eventSignalLazy = LazyHolder.of(new TripleFactory(this.eventLazy, signalSet,
                appContext.requestTracker, 19));
        // A one-element set holding ListenerSource.INSTANCE. It is paired below with
        // stateSignalLazy.
        List listenerList = new ArrayList<>(1);
        List emptyListenerCollections = Collections.emptyList();
        listenerList.add(ListenerSource.INSTANCE);
        ProviderSet listenerSet = new ProviderSet(listenerList, emptyListenerCollections);
        this.stateSignalLazy = LazyHolder.of(new UnaryFactory(this.stateLazy, 4));
        LazyHolder listenerPairLazy = LazyHolder.of(new PairFactory(listenerSet, this.stateSignalLazy, 21));
        // Nests two levels. listenerPairLazy pairs the listener set with stateSignalLazy, and this
        // pairs that with eventSignalLazy. signalPairLazy therefore depends on eventLazy,
        // stateLazy and the request tracker.
        LazyHolder signalPairLazy = LazyHolder.of(new PairFactory(eventSignalLazy, listenerPairLazy, 11));
        this.preferencesLazy = LazyHolder.of(new PairFactory(appContext.preferences, appContext.clock, 13));
        SingleSourceFactory preferenceSignalSource = new SingleSourceFactory(this.preferencesLazy, 26);
        this.sessionSourceLazy = LazyHolder.of(SessionSource.INSTANCE);
        // Session chain: sessionStoreFactory goes into sessionFactory with
        // appContext.sessionStore, then into a timer factory, then into a holder factory with
        // sessionSourceLazy. sessionFactory and sessionSourceLazy are fields, and
        // controllerFactory and the network adapter reuse those same instances.
        SessionStoreFactory sessionStoreFactory = new SessionStoreFactory(appContext.context);
        this.sessionFactory = new SessionFactory(sessionStoreFactory, appContext.sessionStore);
        SessionTimerFactory sessionTimerFactory = new SessionTimerFactory(this.sessionFactory, appContext.timer);
        SessionHolderFactory sessionHolderFactory = new SessionHolderFactory(this.sessionSourceLazy,
                sessionTimerFactory);
        LazyHolder sessionLazy = LazyHolder.of(new UnaryFactory(sessionHolderFactory, 7));
        List signalProviders = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        // The adds alternate between the two lists, but each list keeps its own order: the first
        // holds signalPairLazy then sessionLazy, the second holds stageLazy then
        // preferenceSignalSource.
        signalCollections.add(stageLazy);
        signalProviders.add(signalPairLazy);
        signalCollections.add(preferenceSignalSource);
        signalProviders.add(sessionLazy);
        ProviderSet signalSourceSet = new ProviderSet(signalProviders, signalCollections);
        SignalSetFactory signalSetFactory = new SignalSetFactory(signalSourceSet);
        this.signalCollectorLazy = LazyHolder.of(new BinaryFactory(appContext.adSettings, signalSetFactory, 4));
        // Handlers are keyed by method-name strings. This first map holds two of them, over
        // appMeasurementNpa and the inspector.
        KeyedEntryFactory npaHandler = new KeyedEntryFactory(appContext.appMeasurementNpa, 16);
        KeyedEntryFactory inspectorServerHandler = new KeyedEntryFactory(appContext.inspector, 13);
        ProviderMapBuilder firstHandlerBuilder = new ProviderMapBuilder(2);
        firstHandlerBuilder.put("setAppMeasurementNPA", npaHandler);
        firstHandlerBuilder.put("setInspectorServerData", inspectorServerHandler);
        ProviderMap firstHandlers = firstHandlerBuilder.build();
        // Created here because cookieHandler, on the next line, is the first consumer that needs
        // it.
        this.ownerBoundLazy = LazyHolder.of(new OwnerBoundFactory(owner, appContext.context, 1));
        KeyedEntryFactory cookieHandler = new KeyedEntryFactory(this.ownerBoundLazy, 17);
        KeyedEntryFactory renderInBrowserHandler = new KeyedEntryFactory(appContext.browserRenderer, 15);
        // Only this handler is wrapped in a LazyHolder. The privacy-consent entry is a
        // ValueProvider over a constant, and the other seven are plain KeyedEntryFactory objects,
        // so the second map holds mixed provider kinds. The inspector backs three handlers and the
        // timer two, told apart by their integers.
        LazyHolder contentUrlHandler = LazyHolder.of(new KeyedEntryFactory(appContext.timer, 9));
        KeyedEntryFactory contentVerticalHandler = new KeyedEntryFactory(appContext.timer, 10);
        KeyedEntryFactory consentConfigHandler = new KeyedEntryFactory(appContext.context, 14);
        KeyedEntryFactory inspectorGestureHandler = new KeyedEntryFactory(appContext.inspector, 11);
        KeyedEntryFactory testModeHandler = new KeyedEntryFactory(appContext.inspector, 18);
        ValueProvider privacyConsentHandler = ValueProviders.from(CoreDefaults.CONSENT);
        this.topicsApiFactory = new TopicsApiFactory(appContext.context);
        KeyedEntryFactory topicsHandler = new KeyedEntryFactory(this.topicsApiFactory, 12);
        // Sized for the nine puts below. SettingsMapFactory receives this map and the two-entry
        // map as separate arguments; it does not merge them here.
        ProviderMapBuilder secondHandlerBuilder = new ProviderMapBuilder(9);
        secondHandlerBuilder.put("setCookie", cookieHandler);
        secondHandlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
        secondHandlerBuilder.put("contentUrlOptedOutSetting", contentUrlHandler);
        secondHandlerBuilder.put("contentVerticalOptedOutSetting", contentVerticalHandler);
        secondHandlerBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
        secondHandlerBuilder.put("setInspectorGesture", inspectorGestureHandler);
        secondHandlerBuilder.put("setTestMode", testModeHandler);
        secondHandlerBuilder.put("setPrivacyPreservingApiConsent", privacyConsentHandler);
        secondHandlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        ProviderMap secondHandlers = secondHandlerBuilder.build();
        this.settingsMapFactory = new SettingsMapFactory(firstHandlers, secondHandlers);
        // Request params come from four appContext request fields. requestParamsLazy then combines
        // them with requestModule, the tracker, ownerSettingsLazy and rendererConfig, and the web
        // view, recursive renderer, renderer chain and selector read that holder.
        RequestParamsFactory requestParamsFactory = new RequestParamsFactory(appContext.requestIds,
                appContext.requestCounter, appContext.requestLogger, appContext.buildInfo);
        this.ownerSettingsLazy = LazyHolder.of(new OwnerBoundFactory(owner, this.settingsLazy, 0));
        this.requestParamsLazy = LazyHolder.of(new QuintFactory(requestModule, appContext.requestTracker,
                requestParamsFactory, this.ownerSettingsLazy, appContext.rendererConfig));
        // Local, but shared by two consumers: versionWrappingFactory and trackingListenerFactory.
        LazyHolder versionLazy = LazyHolder.of(new BinaryFactory(appContext.context, appContext.versionInfo, 3));
        this.versionWrappingFactory = new WrappingFactory(versionLazy, 4);
        // Wraps the constructor argument as-is. signalOptionsLazy and optionsListenerFactory both
        // read it.
        this.requestOptionsFactory = ValueFactory.of(requestOptions);
        this.signalOptionsLazy = LazyHolder.of(new PairFactory(this.signalLazy, this.requestOptionsFactory, 6));
        // signalOptionsLazy is wrapped by six separate SingleSourceFactory objects in this
        // constructor, with integers 10, 12, 14, 11, 9 and 13.
        this.signalOptionsSourceLazy = LazyHolder.of(new SingleSourceFactory(this.signalOptionsLazy, 10));
        this.eventPairLazy = LazyHolder.of(new PairFactory(this.eventLazy, appContext.eventSource, 7));
        this.stateTripleLazy = LazyHolder.of(new TripleFactory(this.stateSignalLazy, appContext.buildInfo,
                appContext.versionInfo, 23));
        // The same two inputs are paired again for eventStateNetworkLazy (integer 8) and
        // eventStateLoadLazy (integer 10). That gives three distinct holder objects rather than
        // one shared pair.
        this.eventStateLazy = LazyHolder.of(new PairFactory(this.eventPairLazy, this.stateTripleLazy, 9));
        this.preferenceSourceFactory = new SingleSourceFactory(this.preferencesLazy, 19);
        this.configFactory = new ConfigFactory(settings, 2);
        this.inspectorLazy = LazyHolder.of(new TripleFactory(appContext.inspector, this.settingsProvider,
                this.settingsLazy, 21));
        this.inspectorSourceFactory = new SingleSourceFactory(this.inspectorLazy, 29);
        // registrationFactory is passed both directly and inside registrationLazy.
        // coordinatorFactory and registrationListenerFactory each receive both forms.
        this.registrationFactory = new RegistrationFactory(this.ownerBoundLazy);
        this.registrationLazy = LazyHolder.of(new PairFactory(this.ownerBoundLazy, this.registrationFactory, 19));
        this.collectorLazy = LazyHolder.of(new PairFactory(this.signalCollectorLazy, this.ownerBoundLazy, 18));
        new SimpleFactory(25);
        this.adSettingsFactory = new UnaryFactory(appContext.adSettings, 19);
        // requestTracker enters twice: once inside this source holder and once directly in the
        // JoinFactory on the next line.
        LazyHolder trackerSourceLazy = LazyHolder.of(new TripleFactory(appContext.requestTracker,
                appContext.versionInfo, this.settingsProvider, 8));
        this.trackerLazy = LazyHolder.of(new JoinFactory(appContext.requestTracker, trackerSourceLazy, 8));
        // Shared by trackingListenerFactory and the web view holder, so both wrap one
        // tracker-backed result factory.
        this.resultFactory = new ResultFactory(this.trackerLazy);
        this.trackingListenerFactory = new EightSourceFactory(appContext.context, this.resultFactory,
                appContext.webViewFactory, this.trackerLazy, versionLazy, this.settingsProvider, this.eventLazy,
                appContext.cache, 2);
        this.storageListenerFactory = new QuadFactory(appContext.storage, this.settingsProvider, appContext.context,
                appContext.networkState, 19);
        this.requestListenerFactory = new PairFactory(appContext.requestTracker, this.settingsProvider, 24);
        // A one-element set holding commonFactory. It is shared by signalListenerFactory and
        // signalSetListenerFactory.
        List commonList = new ArrayList<>(1);
        List emptyCommonCollections = Collections.emptyList();
        commonList.add(commonFactory);
        ProviderSet commonSet = new ProviderSet(commonList, emptyCommonCollections);
        this.signalListenerFactory = new PairFactory(appContext.context, commonSet, 28);
        this.diskListenerFactory = new TernaryFactory(appContext.diskCache, appContext.device, appContext.display, 0);
        this.ownerListenerFactory = new UnaryFactory(this.ownerBoundLazy, 21);
        this.signalSetListenerFactory = new UnaryFactory(commonSet, 14);
        OwnerConfigFactory ownerConfigFactory = new OwnerConfigFactory(owner);
        this.ownerConfigListenerFactory = new UnaryFactory(ownerConfigFactory, 25);
        this.contextListenerFactory = new UnaryFactory(appContext.context, 20);
        this.registrationListenerFactory = new TernaryFactory(this.registrationFactory, this.registrationLazy,
                appContext.context, 6);
        this.optionsListenerFactory = new UnaryFactory(this.requestOptionsFactory, 26);
        this.versionListenerFactory = new TernaryFactory(this.settingsProvider, appContext.executor,
                appContext.versionInfo, 1);
        this.launchListenerFactory = new UnaryFactory(appContext.context, 16);
        LazyHolder uiLazy = LazyHolder.of(new PairFactory(appContext.uiThread, appContext.context, 17));
        this.uiListenerFactory = new UnaryFactory(uiLazy, 13);
        this.schedulerListenerFactory = new TernaryFactory(appContext.context, appContext.executor,
                appContext.scheduler, 8);
        this.lifecycleListenerFactory = new UnaryFactory(appContext.context, 28);
        this.defaultListenerFactory = new SimpleFactory(27);
        this.publicSignalListenerFactory = new BinaryFactory(appContext.publicSignals, appContext.context, 0);
        this.basicListenerFactory = new SimpleFactory(26);
        this.browserListenerFactory = new UnaryFactory(appContext.browserRenderer, 24);
        this.networkListenerFactory = new UnaryFactory(appContext.networkState, 15);
        // The holder is used by memoryListenerFactory and preloadFactory. Both also receive the
        // raw appContext.diskCache alongside it.
        this.diskCacheLazy = LazyHolder.of(new UnaryFactory(appContext.diskCache, 10));
        this.memoryListenerFactory = new EightSourceFactory(appContext.adSettings, commonFactory,
                appContext.memoryMonitor, this.ownerBoundLazy, this.settingsProvider, this.diskCacheLazy,
                appContext.diskCache, appContext.lifecycle, 3);
        this.appListenerFactory = new UnaryFactory(appContext.context, 27);
        ValueFactory extraOptionsFactory = ValueFactory.of(extraOptions);
        this.extraOptionsListenerFactory = new UnaryFactory(extraOptionsFactory, 17);
        this.stateListenerFactory = new PairFactory(this.stateLazy, this.settingsLazy, 29);
        this.responseListenerFactory = new TernaryFactory(appContext.responseCache, this.settingsProvider,
                commonFactory, 3);
        this.inspectorListenerFactory = new UnaryFactory(appContext.inspector, 23);
        // These listener factories are locals. They are reachable only through the listener hub
        // set built next, not through any field.
        QuintFactory adSettingsListener = new QuintFactory(appContext.adSettings, commonFactory, this.ownerBoundLazy,
                this.settingsProvider, appContext.clock, 11);
        UnaryFactory settingsListener = new UnaryFactory(this.settingsProvider, 22);
        TernaryFactory networkStateListener = new TernaryFactory(appContext.context, appContext.networkState,
                appContext.adSettings, 2);
        PairFactory privacyListener = new PairFactory(this.settingsProvider, appContext.privacy, 25);
        UnaryFactory contextSourceListener = new UnaryFactory(appContext.context, 12);
        TernaryFactory executorListener = new TernaryFactory(appContext.context, this.settingsProvider,
                appContext.executor, 7);
        SimpleFactory simpleListener = new SimpleFactory(24);
        QuintFactory timerListener = new QuintFactory(appContext.timer, appContext.context, appContext.adSettings,
                this.topicsApiFactory, this.settingsProvider, 12);
        // 37 single providers and one collection provider
        ProviderSetBuilder listenerBuilder = new ProviderSetBuilder(37, 1);
        // adSettingsFactory is the set's single collection-kind entry. The addProvider calls that
        // follow fill the single-provider slots.
        listenerBuilder.addCollectionProvider(this.adSettingsFactory);
        listenerBuilder.addProvider(this.trackingListenerFactory);
        listenerBuilder.addProvider(this.storageListenerFactory);
        listenerBuilder.addProvider(this.requestListenerFactory);
        listenerBuilder.addProvider(this.signalListenerFactory);
        listenerBuilder.addProvider(this.diskListenerFactory);
        listenerBuilder.addProvider(this.ownerListenerFactory);
        listenerBuilder.addProvider(this.signalSetListenerFactory);
        listenerBuilder.addProvider(this.ownerConfigListenerFactory);
        listenerBuilder.addProvider(this.contextListenerFactory);
        listenerBuilder.addProvider(this.registrationListenerFactory);
        listenerBuilder.addProvider(this.optionsListenerFactory);
        listenerBuilder.addProvider(this.versionListenerFactory);
        listenerBuilder.addProvider(this.launchListenerFactory);
        listenerBuilder.addProvider(this.uiListenerFactory);
        listenerBuilder.addProvider(this.schedulerListenerFactory);
        // Two entries are taken straight from appContext instead of factories built here: storage
        // on this line and listenerHook two lines down.
        listenerBuilder.addProvider(this.appContext.storage);
        listenerBuilder.addProvider(this.lifecycleListenerFactory);
        listenerBuilder.addProvider(this.appContext.listenerHook);
        listenerBuilder.addProvider(this.defaultListenerFactory);
        listenerBuilder.addProvider(this.publicSignalListenerFactory);
        listenerBuilder.addProvider(this.basicListenerFactory);
        listenerBuilder.addProvider(this.browserListenerFactory);
        listenerBuilder.addProvider(this.networkListenerFactory);
        listenerBuilder.addProvider(this.memoryListenerFactory);
        listenerBuilder.addProvider(this.appListenerFactory);
        listenerBuilder.addProvider(this.extraOptionsListenerFactory);
        listenerBuilder.addProvider(this.stateListenerFactory);
        listenerBuilder.addProvider(this.responseListenerFactory);
        listenerBuilder.addProvider(this.inspectorListenerFactory);
        listenerBuilder.addProvider(adSettingsListener);
        listenerBuilder.addProvider(settingsListener);
        listenerBuilder.addProvider(networkStateListener);
        listenerBuilder.addProvider(privacyListener);
        listenerBuilder.addProvider(contextSourceListener);
        listenerBuilder.addProvider(executorListener);
        listenerBuilder.addProvider(simpleListener);
        listenerBuilder.addProvider(timerListener);
        ProviderSet listenerHubSet = listenerBuilder.build();
        // The listener hub combines context, the 38-entry set, contextLazy and the request logger.
        // It is handed only to coordinatorFactory.
        ListenerHubFactory listenerHubFactory = new ListenerHubFactory(appContext.context, listenerHubSet,
                this.contextLazy, appContext.requestLogger);
        this.cacheLazy = LazyHolder.of(new QuadFactory(appContext.requestTracker, appContext.cache,
                this.settingsProvider, this.settingsLazy, 5));
        // Cache chain: cacheLazy is forwarded with integer 9 and placed as the only entry of
        // cacheSet's second list; its first list is empty. A SetBackedFactory then wraps the set.
        // cacheImpressionLazy later forwards the same cacheLazy with integer 8.
        LazyHolder cacheSourceLazy = LazyHolder.of(new ForwardingFactory(this.cacheLazy, 9));
        List emptyCacheProviders = Collections.emptyList();
        List cacheCollections = new ArrayList<>(1);
        cacheCollections.add(cacheSourceLazy);
        ProviderSet cacheSet = new ProviderSet(emptyCacheProviders, cacheCollections);
        LazyHolder cacheSetLazy = LazyHolder.of(new SetBackedFactory(cacheSet, 7));
        // Eleven inputs, including signal collection, registration, state, the listener hub and
        // the cache set. The controller factory and the request-info loader both use this
        // instance.
        this.coordinatorFactory = new CoordinatorFactory(this.signalCollectorLazy, appContext.executor,
                this.registrationFactory, this.contextWrapperFactory, this.registrationLazy, this.collectorLazy,
                appContext.timer, this.stateLazy, listenerHubFactory, this.settingsProvider, cacheSetLazy);
        ControllerFactory controllerFactory = new ControllerFactory(appContext.context, this.coordinatorFactory,
                this.sessionSourceLazy, this.sessionFactory, appContext.timer);
        this.controllerLazy = LazyHolder.of(new PairFactory(controllerFactory, appContext.timer, 22));
        LazyHolder controllerSourceLazy = LazyHolder.of(new UnaryFactory(this.controllerLazy, 5));
        // The first list receives five entries (version wrapping, signal options, event state,
        // inspector source and controller source), matching its capacity. The second list receives
        // two, the preference source and configFactory.
        List registryProviders = new ArrayList<>(5);
        List registryCollections = new ArrayList<>(2);
        registryProviders.add(this.versionWrappingFactory);
        registryProviders.add(this.signalOptionsSourceLazy);
        registryProviders.add(this.eventStateLazy);
        registryCollections.add(this.preferenceSourceFactory);
        registryCollections.add(this.configFactory);
        registryProviders.add(this.inspectorSourceFactory);
        registryProviders.add(controllerSourceLazy);
        ProviderSet registrySet = new ProviderSet(registryProviders, registryCollections);
        this.listenerRegistryLazy = LazyHolder.of(new ConfiguredSetFactory(settings, registrySet, 1));
        OwnerStateFactory ownerStateFactory = new OwnerStateFactory(owner);
        // Fallback renderer holder. It is one of the nine inputs of webViewLazy.
        LazyHolder fallbackRendererLazy = LazyHolder.of(RendererFactories.FALLBACK);
        this.webViewLazy = LazyHolder.of(new NineSourceFactory(this.requestParamsLazy, appContext.executor,
                this.resultFactory, appContext.webViewFactory, this.ownerBoundLazy, ownerStateFactory,
                fallbackRendererLazy, appContext.requestTracker, appContext.uiThread, 4));
        // From here the component passes itself to componentBoundFactory, the first-party renderer
        // and componentPair. rtbRendererFactory, requestStateLazy and every field below are still
        // unset at this point.
        ValueFactory componentFactory = ValueFactory.ofNullable(this.self);
        ComponentBoundFactory componentBoundFactory = new ComponentBoundFactory(this.ownerBoundLazy, componentFactory);
        PreloadFactory preloadFactory = new PreloadFactory(this.diskCacheLazy, appContext.diskCache);
        this.rtbRendererFactory = new QuadFactory(this.signalCollectorLazy, appContext.bidding, componentBoundFactory,
                preloadFactory, 0);
        this.requestStateLazy = LazyHolder.of(new TripleFactory(appContext.context, appContext.adSettings,
                this.contextLazy, 1));
        ForwardingFactory remoteConfigSource = new ForwardingFactory(appContext.remoteConfig, 23);
        LazyHolder firstPartySourceLazy = LazyHolder.of(new SevenSourceFactory(this.ownerBoundLazy,
                appContext.uiThread, this.requestStateLazy, appContext.executor, this.signalLazy, remoteConfigSource,
                appContext.retryPolicy, 1));
        SevenSourceFactory firstPartyRenderer = new SevenSourceFactory(componentFactory, this.ownerBoundLazy,
                appContext.navigator, firstPartySourceLazy, this.settingsProvider, appContext.executor,
                appContext.retryPolicy, 3);
        OwnerInfoFactory ownerInfoFactory = new OwnerInfoFactory(owner);
        ConfigValueFactory configValueFactory = new ConfigValueFactory(settings);
        QuintFactory recursiveRenderer = new QuintFactory(appContext.clock, ownerInfoFactory, configValueFactory,
                this.requestParamsLazy, this.ownerSettingsLazy, 8);
        PairFactory componentPair = new PairFactory(this.ownerBoundLazy, componentFactory, 23);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(this.signalCollectorLazy,
                appContext.bidding, appContext.mediation, componentPair);
        // Four renderer factories keyed by name. rendererMapLazy wraps the finished map, and that
        // one holder is shared by the renderer chain and the renderer selector.
        ProviderMapBuilder rendererBuilder = new ProviderMapBuilder(4);
        rendererBuilder.put("RtbRendererAppOpenInterstitial", this.rtbRendererFactory);
        rendererBuilder.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererBuilder.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererBuilder.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMap rendererMap = rendererBuilder.build();
        LazyHolder rendererMapLazy = LazyHolder.of(new KeyedEntryFactory(rendererMap, 28));
        RendererChainFactory rendererChainFactory = new RendererChainFactory(appContext.adSettings, rendererMapLazy,
                this.requestParamsLazy, this.webViewLazy);
        // The selector draws on signal collection, request params, the listener registry, the web
        // view, renderer config, the renderer map, ad settings, owner settings, request context
        // and the renderer chain.
        this.rendererSelectorFactory = new RendererSelectorFactory(appContext.context, this.signalCollectorLazy,
                this.requestParamsLazy, this.listenerRegistryLazy, this.webViewLazy, appContext.rendererConfig,
                rendererMapLazy, appContext.adSettings, this.ownerSettingsLazy, this.contextLazy,
                rendererChainFactory);
        ForwardingFactory trackerSetSource = new ForwardingFactory(this.trackerLazy, 7);
        LazyHolder signalOptionsSetLazy = LazyHolder.of(new SingleSourceFactory(this.signalOptionsLazy, 12));
        // The tracker set's first list holds a tracker forwarder and a signal-options source; its
        // second list is empty.
        List trackerProviders = new ArrayList<>(2);
        List emptyTrackerCollections = Collections.emptyList();
        trackerProviders.add(trackerSetSource);
        trackerProviders.add(signalOptionsSetLazy);
        ProviderSet trackerSet = new ProviderSet(trackerProviders, emptyTrackerCollections);
        this.trackerSetLazy = LazyHolder.of(new SetBackedFactory(trackerSet, 6));
        this.emptyInstanceFactory = ValueFactory.EMPTY;
        NetworkContextFactory networkContextFactory = new NetworkContextFactory(appContext.context);
        this.monitorFactory = new MonitorFactory(appContext.monitor);
        // networkSource is shared by fetchFactory and networkHandlerFactory. The monitor factory
        // is stored in a field so payloadSource can reuse it.
        QuintFactory networkSource = new QuintFactory(appContext.context, appContext.networkConfig,
                this.monitorFactory, appContext.networkStats, appContext.requestSource, 6);
        this.fetchFactory = new FetchFactory(networkContextFactory, networkSource, appContext.requestSource,
                appContext.context, appContext.executor);
        LinkFactory linkFactory = new LinkFactory(this.ownerBoundLazy);
        NetworkHandlerFactory networkHandlerFactory = new NetworkHandlerFactory(linkFactory, networkSource);
        SixSourceFactory networkAdapter = new SixSourceFactory(appContext.context, this.settingsProvider,
                networkHandlerFactory, appContext.adSettings, this.sessionSourceLazy, this.contextLazy, 5);
        // Unlike the other maps, this builder is never built. Its entries field is cast to
        // LinkedHashMap and handed straight to ProviderMapFactory, which keeps insertion order.
        // The cast throws ClassCastException if entries holds another map type at run time.
        MapBuilderBase networkBuilder = new ProviderMapBuilder();
        networkBuilder.put("Network", networkAdapter);
        ProviderMapFactory networkMapFactory = new ProviderMapFactory((LinkedHashMap) networkBuilder.entries);
        ForwardingFactory trackerNetworkSource = new ForwardingFactory(this.trackerLazy, 6);
        LazyHolder signalOptionsNetworkLazy = LazyHolder.of(new SingleSourceFactory(this.signalOptionsLazy, 14));
        LazyHolder networkSourceLazy = LazyHolder.of(new SixSourceFactory(appContext.context, this.settingsProvider,
                appContext.executor, appContext.timer, appContext.device, appContext.requestSource, 1));
        LazyHolder networkForwardLazy = LazyHolder.of(new ForwardingFactory(networkSourceLazy, 21));
        LazyHolder eventStateNetworkLazy = LazyHolder.of(new PairFactory(this.eventPairLazy, this.stateTripleLazy, 8));
        SingleSourceFactory preferenceCloseSource = new SingleSourceFactory(this.preferencesLazy, 22);
        ConfigFactory configNetworkSource = new ConfigFactory(settings, 11);
        SingleSourceFactory inspectorNetworkSource = new SingleSourceFactory(this.inspectorLazy, 28);
        ListenerFactory listenerFactory = new ListenerFactory(appContext.context, appContext.publicSignals);
        LazyHolder listenerLazy = LazyHolder.of(new UnaryFactory(listenerFactory, 2));
        // The first list ends with six entries (tracker, signal options, network forward, event
        // state, inspector and listener) and the second with two (preference and config), matching
        // their capacities.
        List networkProviders = new ArrayList<>(6);
        List networkCollections = new ArrayList<>(2);
        networkProviders.add(trackerNetworkSource);
        networkProviders.add(signalOptionsNetworkLazy);
        networkProviders.add(networkForwardLazy);
        networkProviders.add(eventStateNetworkLazy);
        networkCollections.add(preferenceCloseSource);
        networkCollections.add(configNetworkSource);
        networkProviders.add(inspectorNetworkSource);
        networkProviders.add(listenerLazy);
        ProviderSet networkSet = new ProviderSet(networkProviders, networkCollections);
        // listenerSetFactory is shared by networkRegistryFactory and responseLoaderFactory.
        ListenerSetFactory listenerSetFactory = new ListenerSetFactory(networkSet);
        this.networkRegistryFactory = new NetworkRegistryFactory(networkMapFactory, listenerSetFactory);
        QueryFactory queryFactory = new QueryFactory(appContext.context, appContext.adSettings);
        QueryWrapperFactory queryWrapperFactory = new QueryWrapperFactory(queryFactory);
        QueryLoaderFactory queryLoaderFactory = new QueryLoaderFactory(queryWrapperFactory, this.signalCollectorLazy);
        PayloadFactory payloadFactory = new PayloadFactory(appContext.context, appContext.adSettings);
        // Payload source over context, parser, store and the shared monitor factory.
        // payloadLoaderFactory pairs it with the payload factory.
        QuadFactory payloadSource = new QuadFactory(appContext.context, appContext.payloadParser,
                appContext.payloadStore, this.monitorFactory, 14);
        PayloadLoaderFactory payloadLoaderFactory = new PayloadLoaderFactory(payloadFactory, payloadSource);
        ResponseLoaderFactory responseLoaderFactory = new ResponseLoaderFactory(listenerSetFactory,
                payloadLoaderFactory, this.signalCollectorLazy, this.settingsProvider, appContext.executor,
                appContext.requestSource, this.contextLazy, appContext.context);
        // Thirteen inputs plus an integer, combining the load task, signal collection, the
        // settings map, renderer selection, tracking, fetch, coordination, the network registry,
        // owner settings and the query and response loaders. adRequestInfo() returns what this
        // holder yields.
        this.adRequestInfoLazy = LazyHolder.of(new LoaderFactory(this.loadTaskFactory, this.settingsProvider,
                this.signalCollectorLazy, this.settingsMapFactory, this.rendererSelectorFactory, this.trackerSetLazy,
                this.emptyInstanceFactory, this.fetchFactory, this.coordinatorFactory, this.networkRegistryFactory,
                this.ownerSettingsLazy, queryLoaderFactory, responseLoaderFactory, 2));
        // The fields from here down each wrap a shared holder (preferencesLazy, settings,
        // trackerLazy, signalOptionsLazy, cacheLazy, controllerLazy) or are an integer-only
        // StatelessFactory. None is passed into another object in this constructor, so they are
        // reached only through their public fields.
        this.preferenceClickFactory = new SingleSourceFactory(this.preferencesLazy, 20);
        this.defaultClickFactory = new StatelessFactory(18);
        this.trackerClickFactory = new ForwardingFactory(this.trackerLazy, 3);
        this.preferenceImpressionFactory = new SingleSourceFactory(this.preferencesLazy, 18);
        this.configImpressionFactory = new ConfigFactory(settings, 5);
        this.ownerValueFactory = new OwnerValueFactory(owner);
        this.trackerImpressionFactory = new ForwardingFactory(this.trackerLazy, 4);
        this.signalOptionsClickLazy = LazyHolder.of(new SingleSourceFactory(this.signalOptionsLazy, 11));
        this.preferenceLoadFactory = new SingleSourceFactory(this.preferencesLazy, 25);
        this.configLoadFactory = new ConfigFactory(settings, 4);
        this.configFailureFactory = new ConfigFactory(settings, 10);
        this.trackerLoadFactory = new ForwardingFactory(this.trackerLazy, 2);
        this.signalOptionsImpressionLazy = LazyHolder.of(new SingleSourceFactory(this.signalOptionsLazy, 9));
        this.preferenceFailureFactory = new SingleSourceFactory(this.preferencesLazy, 24);
        this.configOpenFactory = new ConfigFactory(settings, 1);
        this.defaultImpressionFactory = new StatelessFactory(21);
        this.defaultLoadFactory = new StatelessFactory(23);
        this.configCloseFactory = new ConfigFactory(settings, 13);
        this.trackerFailureLazy = LazyHolder.of(new ForwardingFactory(this.trackerLazy, 5));
        this.cacheImpressionLazy = LazyHolder.of(new ForwardingFactory(this.cacheLazy, 8));
        this.signalOptionsLoadLazy = LazyHolder.of(new SingleSourceFactory(this.signalOptionsLazy, 13));
        this.eventStateLoadLazy = LazyHolder.of(new PairFactory(this.eventPairLazy, this.stateTripleLazy, 10));
        this.preferenceOpenFactory = new SingleSourceFactory(this.preferencesLazy, 21);
        this.configShowFactory = new ConfigFactory(settings, 6);
        this.defaultFailureFactory = new StatelessFactory(19);
        this.controllerImpressionLazy = LazyHolder.of(new UnaryFactory(this.controllerLazy, 6));
        SingleSourceFactory preferenceDismissSource = new SingleSourceFactory(this.preferencesLazy, 23);
        ConfigFactory configSetSource = new ConfigFactory(settings, 12);
        List emptyDismissProviders = Collections.emptyList();
        List dismissCollections = new ArrayList<>(2);
        dismissCollections.add(preferenceDismissSource);
        dismissCollections.add(configSetSource);
        // Empty first list, and a second list with a preference source and a config source.
        ProviderSet dismissSet = new ProviderSet(emptyDismissProviders, dismissCollections);
        this.dismissSetLazy = LazyHolder.of(new SetBackedFactory(dismissSet, 5));
        this.configDismissFactory = new ConfigFactory(settings, 0);
        this.defaultOpenFactory = new StatelessFactory(24);
        this.configRewardFactory = new ConfigFactory(settings, 3);
        ConfigFactory configSingleSource = new ConfigFactory(settings, 8);
        List emptySingleProviders = Collections.emptyList();
        List singleCollections = new ArrayList<>(1);
        singleCollections.add(configSingleSource);
        ProviderSet singleSet = new ProviderSet(emptySingleProviders, singleCollections);
        // A set whose only entry is a config source in its second list.
        this.singleSetLazy = LazyHolder.of(new SetBackedFactory(singleSet, 0));
        this.defaultCloseFactory = new StatelessFactory(22);
        this.defaultShowFactory = new StatelessFactory(20);
    }

    @Override
    public final RequestContext requestContext() {
        return (RequestContext) contextLazy.get();
    }

    /**
     * Yields the registry built from settings and the version, signal-option, event-state,
     * inspector, controller, preference and config sources.
     */
    public final ListenerRegistry listenerRegistry() {
        return (ListenerRegistry) listenerRegistryLazy.get();
    }

    @Override
    public final ComponentProvider componentProvider() {
        return settings.componentProvider;
    }

    @Override
    public final AdConfig2 adConfig() {
        AdConfig2 config = (AdConfig2) owner.config;
        CoreDefaults.checkPresent(config);
        return config;
    }

    @Override
    public final AdRequestInfo adRequestInfo() {
        return (AdRequestInfo) adRequestInfoLazy.get();
    }
}
