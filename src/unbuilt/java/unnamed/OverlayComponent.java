/*
 * Builds a dependency graph for an overlay from four inputs: the core dependencies, the app-level
 * component graph, the settings and the host context. The constructor creates many factories and
 * wraps most of them with DoubleCheckProvider.provider. Later factories take earlier ones as
 * inputs, so a field must be assigned before any factory that receives it. Groups of providers are
 * collected into two-list ProviderMap objects that feed further wrappers. createController reads
 * from these providers, the settings and the host context to build an AdRequest2 and then an
 * OverlayController. Along the way it calls createPresenter, which collects executor-paired values
 * into an immutable collection and turns it into a SetRefreshHandler through the host context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class OverlayComponent extends ArgChecks {
    public final CoreDependencies coreComponent;
    public final ComponentGraph appModule;
    /**
     * Read directly by createController (its cache, values, owner and backing fields) and by
     * createPresenter to build the set wrapper; it is also given to ServiceFactory2,
     * NativeViewSupplier, ControllerBuilder, SessionSupplier and CacheLoader.
     */
    public final ConfigHolder5 hostContext;
    /**
     * Supplies transport, consentConfig, label and getValue() to createController and
     * consentConfig to createPresenter; the constructor also wraps it in SourceResultProvider,
     * ListenerFactory, NotifierFactory and ClockSource.
     */
    public final SerialExecutor2 settings;
    /**
     * One instance built from settings and passed to many factories below, so they all share it.
     */
    public final SourceResultProvider sessionRepository;
    public final DoubleCheckProvider timer;
    public final DoubleCheckProvider repository;
    public final DoubleCheckProvider apiClient;
    public final ServiceFactory2 serviceFactory;
    public final DoubleCheckProvider router;
    public final DoubleCheckProvider configProvider;
    public final DoubleCheckProvider cacheProvider;
    public final ListenerFactory listenerFactory;
    public final NotifierFactory notifierFactory;
    public final DoubleCheckProvider eventEmitter;
    public final DoubleCheckProvider resultSubscriber;
    public final NativeViewSupplier timerFactory;
    public final DoubleCheckProvider controllerProvider;
    public final DoubleCheckProvider actionDispatcher;
    public final DoubleCheckProvider store;
    public final DoubleCheckProvider cacheStore;
    public final DoubleCheckProvider networkProvider;
    public final DoubleCheckProvider relayProvider;
    public final DoubleCheckProvider overlayProvider;
    public final DoubleCheckProvider overlayRequestProvider;
    public final DoubleCheckProvider animationProvider;
    public final DoubleCheckProvider gestureProvider;
    public final DoubleCheckProvider windowProvider;
    public final DoubleCheckProvider consentRelay;
    public final DoubleCheckProvider stateHolder;
    public final DoubleCheckProvider binder;
    public final DoubleCheckProvider consentEmitter;
    public final DoubleCheckProvider schedulerProvider;
    /**
     * Created before its source exists and given the source near the end of the constructor,
     * because that source is built from objects that already hold this instance.
     */
    public final DependencyProvider requestQueue;
    public final DoubleCheckProvider executorProvider;
    /**
     * Assigned last in the constructor because its factory takes many of the providers above.
     */
    public final DoubleCheckProvider rootProvider;

    public OverlayComponent(CoreDependencies core, ComponentGraph app, SerialExecutor2 settings, ConfigHolder5 ctx) {
        this.coreComponent = core;
        this.appModule = app;
        new PriorityMarker(11, (byte) 0);
        this.hostContext = ctx;
        this.settings = settings;
        new PriorityMarker(10, (byte) 0);
        new PriorityMarker(12, (byte) 0);
        // Assigned early because the timer, the repository and many later factories take it as an
        // input.
        this.sessionRepository = new SourceResultProvider(settings);

        DoubleCheckProvider contextSource = app.adSlotFactory;
        ObjectSupplier supplierFactory = core.objectSupplier;
        // timer must exist before the IndexedSupplier over it just below (index 19) and before
        // consentRelay, which reads it with index 20.
        this.timer = DoubleCheckProvider.provider(new CombinedProvider(contextSource, this.sessionRepository, 23));
        DoubleCheckProvider dProvB = DoubleCheckProvider.provider(new IndexedSupplier(this.timer, 19));
        DoubleCheckProvider thenProvider = DoubleCheckProvider.provider(new FactoryProvider(core.qualifierProvider, 19));
        this.repository = DoubleCheckProvider.provider(new FactoryProvider(this.sessionRepository, 20));
        ObjectSupplier defaultSupplier = AssetsHelper.defaultSupplier;
        DoubleCheckProvider combinedProvider = DoubleCheckProvider.provider(new ComponentFactory4(core.primaryProvider, this.repository, defaultSupplier, 4));

        DoubleCheckProvider dProvC = DoubleCheckProvider.provider(new CombinedProvider(core.contextHolder, combinedProvider, 2));
        DoubleCheckProvider zip1Factory = DoubleCheckProvider.provider(new CombinedProvider(combinedProvider, thenProvider, 3));
        // apiClient takes thenProvider, dProvC and zip1Factory, so those three are built first; it
        // is later combined with repository in three separate providers with trailing integers 5,
        // 4 and 6.
        this.apiClient = DoubleCheckProvider.provider(new ProviderFactory2(thenProvider, dProvC, core.secondaryProvider, zip1Factory, core.auxProvider, 0));
        DoubleCheckProvider dProvD = DoubleCheckProvider.provider(new CombinedProvider(this.apiClient, this.repository, 5));

        // This one serviceFactory is shared by the mapper here, controllerProvider, relayProvider
        // and DynamicValueSupplier.
        this.serviceFactory = new ServiceFactory2(ctx);
        ProviderMapper mapper = new ProviderMapper(this.serviceFactory);
        ProviderFactory6 dispatcherFactory = new ProviderFactory6(mapper, 8);

        int capacity = ProviderMap.DEFAULT_SIZE;
        // Every ProviderMap in this constructor takes two lists, each sized to exactly the number
        // of entries it ends up with (here 2 and 3). Within each list the entries keep the order
        // of their add calls, even though the adds to the two lists are interleaved.
        List dProvProviders = new ArrayList<>(2);
        List dProvInstances = new ArrayList<>(3);
        dProvInstances.add(app.measurementState);
        dProvInstances.add(app.measurementSource);
        dProvProviders.add(dProvB);
        dProvInstances.add(dProvD);
        dProvProviders.add(dispatcherFactory);
        ProviderMap dProvMap = new ProviderMap(dProvProviders, dProvInstances);
        // router wraps the map just built with index 26; createController reads its value as a
        // CopySet.
        this.router = DoubleCheckProvider.provider(new IndexedSupplier(dProvMap, 26));
        // configProvider is paired with core.secondaryProvider many times below, each time in a
        // separate CombinedProvider with its own trailing integer (12, 11, 15, 18, 22, 16, 17,
        // 14); createController reads its own value as a TimeoutPolicy.
        this.configProvider = DoubleCheckProvider.provider(ParcelWriter.defaultWriter);
        DoubleCheckProvider secondaryProvider = core.secondaryProvider;
        this.cacheProvider = DoubleCheckProvider.provider(new CombinedProvider(this.configProvider, secondaryProvider, 12));
        this.listenerFactory = new ListenerFactory(settings);
        this.notifierFactory = new NotifierFactory(settings);
        ContextHolder3 contextHolder = core.contextHolder;
        DoubleCheckProvider combinedProvider2 = DoubleCheckProvider.provider(new ComponentSupplier(contextHolder, 9));

        // eventEmitter is assigned before resultSubscriber, which takes it, and both are passed
        // again to rootProvider.
        this.eventEmitter = DoubleCheckProvider.provider(GeneralUtils.defaultProvider);
        DoubleCheckProvider sharedProvider = core.sharedProvider;
        this.resultSubscriber = DoubleCheckProvider.provider(new ServiceFactory7(contextHolder, core.resultInputProvider, combinedProvider2, this.eventEmitter, core.resultExtrasProvider, sharedProvider, 0));
        SourceResultProvider sessionRepository = this.sessionRepository;
        DoubleCheckProvider dProvH = app.adSignalsSource;
        DoubleCheckProvider dProvI = DoubleCheckProvider.provider(new ServiceFactory7(core.packageProvider, core.privateProvider, sessionRepository, this.notifierFactory, this.resultSubscriber, dProvH, 11));
        this.timerFactory = new NativeViewSupplier(ctx);
        DoubleCheckProvider dProvJ = app.adSignalsSource;
        // controllerProvider takes thirteen inputs, including dProvI and timerFactory built just
        // above. It is then read through IndexedSupplier wrappers with indices 12, 11, 14, 16, 13
        // and 15, each placed in a different ProviderMap, and read directly by createPresenter.
        this.controllerProvider = DoubleCheckProvider.provider(new ComponentProvider(contextHolder, core.secondaryProvider, sharedProvider, this.listenerFactory, sessionRepository, app.webViewRenderer, dProvI, this.timerFactory, this.serviceFactory, core.cleanupProvider, app.webViewSettings, dProvJ, app.measurementClock, 1));
        IndexedSupplier dProvK = new IndexedSupplier(this.controllerProvider, 12);
        DoubleCheckProvider dProvL = DoubleCheckProvider.provider(new CombinedProvider(sessionRepository, core.typeProvider, 1));
        IndexedSupplier dProvM = new IndexedSupplier(dProvL, 22);

        List p1 = new ArrayList<>(4);
        List i1 = new ArrayList<>(2);
        p1.add(this.appModule.measurementLoader);
        i1.add(this.appModule.measurementCache);
        i1.add(this.appModule.measurementQueue);
        p1.add(this.cacheProvider);
        p1.add(dProvK);
        p1.add(dProvM);
        ProviderMap dProvM2 = new ProviderMap(p1, i1);
        // actionDispatcher must exist before the FactoryProvider over it that leads to
        // stateHolder, and it is also passed to rootProvider.
        this.actionDispatcher = DoubleCheckProvider.provider(new IndexedSupplier(dProvM2, 27));

        CoreDependencies dProvN = this.coreComponent;
        ContextHolder3 dProvO = dProvN.contextHolder;
        DoubleCheckProvider storeSource = dProvN.storeSourceProvider;
        DoubleCheckProvider packageProvider = dProvN.packageProvider;
        // store and cacheStore share storeSource, packageProvider, listenerFactory and
        // sessionRepository. The pair is then combined into four separate providers with trailing
        // integers 20, 21, 19 and 13.
        this.store = DoubleCheckProvider.provider(new ServiceFactory7(dProvO, storeSource, dProvN.baseProvider, this.listenerFactory, sessionRepository, packageProvider, 4));
        DoubleCheckProvider dProvP = this.appModule.contextProvider;
        this.cacheStore = DoubleCheckProvider.provider(new ServiceFactory8(dProvN.contextHolder, storeSource, this.listenerFactory, sessionRepository, packageProvider, dProvN.fallbackProvider, dProvP, 2));
        DoubleCheckProvider dProvQ = DoubleCheckProvider.provider(new CombinedProvider(this.store, this.cacheStore, 20));
        DoubleCheckProvider dProvR = DoubleCheckProvider.provider(new CombinedProvider(this.configProvider, dProvN.secondaryProvider, 11));
        ConstSupplier adCache = this.appModule.adCache;
        DoubleCheckProvider dProvS = DoubleCheckProvider.provider(new CombinedProvider(dProvN.cacheSourceProvider, adCache, 9));
        IndexedSupplier dProvT = new IndexedSupplier(dProvS, 18);
        IndexedSupplier dProvU = new IndexedSupplier(this.controllerProvider, 11);

        List p4 = new ArrayList<>(5);
        List i4 = new ArrayList<>(3);
        p4.add(this.appModule.measurementTimer);
        p4.add(this.appModule.measurementRequest);
        i4.add(this.appModule.measurementSink);
        i4.add(this.appModule.measurementExecutor);
        p4.add(dProvQ);
        p4.add(dProvR);
        i4.add(dProvT);
        p4.add(dProvU);
        ProviderMap dProvT2 = new ProviderMap(p4, i4);
        // networkProvider is read in this class only by rootProvider's factory.
        this.networkProvider = DoubleCheckProvider.provider(new IndexedSupplier(dProvT2, 24));
        this.relayProvider = DoubleCheckProvider.provider(new ComponentFactory3(this.coreComponent.contextHolder, this.serviceFactory, this.sessionRepository, this.coreComponent.primaryProvider, 4));
        FactoryProvider dProvW = new FactoryProvider(this.relayProvider, 22);
        DoubleCheckProvider dProvZ = DoubleCheckProvider.provider(new CombinedProvider(this.store, this.cacheStore, 21));
        DoubleCheckProvider dProvA2 = this.configProvider;
        DoubleCheckProvider dProvB2 = this.coreComponent.secondaryProvider;
        DoubleCheckProvider dProvC2 = DoubleCheckProvider.provider(new CombinedProvider(dProvA2, dProvB2, 15));
        DoubleCheckProvider dProvD3 = DoubleCheckProvider.provider(new CombinedProvider(dProvA2, dProvB2, 18));

        List p6 = new ArrayList<>(1);
        List i6 = new ArrayList<>(1);
        i6.add(this.appModule.measurementDispatcher);
        p6.add(dProvD3);
        ProviderMap dProvD4 = new ProviderMap(p6, i6);

        // dProvE is read twice through IndexedSupplier: index 0 for overlayProvider's map and
        // index 1 for the map behind windowProvider's delegate.
        DoubleCheckProvider dProvE = DoubleCheckProvider.provider(new CombinedProvider(dProvD4, this.sessionRepository, 24));
        IndexedSupplier dProvE2 = new IndexedSupplier(dProvE, 0);
        IndexedSupplier dProvF2 = new IndexedSupplier(this.controllerProvider, 14);
        DoubleCheckProvider dProvG2 = DoubleCheckProvider.provider(new CombinedProvider(this.apiClient, this.repository, 4));

        List p7 = new ArrayList<>(7);
        List i7 = new ArrayList<>(3);
        p7.add(this.appModule.measurementOutput);
        p7.add(this.appModule.measurementBridge);
        i7.add(this.appModule.measurementPublisher);
        i7.add(this.appModule.measurementSubscriber);
        p7.add(dProvW);
        p7.add(dProvZ);
        p7.add(dProvC2);
        p7.add(dProvE2);
        p7.add(dProvF2);
        i7.add(dProvG2);
        ProviderMap dProvG3 = new ProviderMap(p7, i7);
        // overlayProvider must be assigned before windowProvider, whose factory takes it.
        this.overlayProvider = DoubleCheckProvider.provider(new IndexedSupplier(dProvG3, 25));

        IndexedSupplier dProvH2 = new IndexedSupplier(this.controllerProvider, 16);

        List p8 = new ArrayList<>(1);
        List i8 = new ArrayList<>(1);
        i8.add(this.appModule.measurementPool);
        p8.add(dProvH2);
        ProviderMap dProvH3 = new ProviderMap(p8, i8);
        // overlayRequestProvider is passed to PresenterFactory and read as a ViewStateHolder by
        // createController.
        this.overlayRequestProvider = DoubleCheckProvider.provider(new LazyWrapper(dProvH3, 9));

        DoubleCheckProvider dProvPriv = this.coreComponent.privateProvider;
        DoubleCheckProvider dProvI2 = DoubleCheckProvider.provider(new CombinedProvider(this.sessionRepository, dProvPriv, 25));
        IndexedSupplier dProvJ3 = new IndexedSupplier(dProvI2, 10);

        List p9 = new ArrayList<>(1);
        List i9 = new ArrayList<>(1);
        i9.add(this.appModule.measurementRelay);
        p9.add(dProvJ3);
        ProviderMap dProvJ4 = new ProviderMap(p9, i9);
        // animationProvider is given to DynamicValueSupplier and read as a FileCache by
        // createController.
        this.animationProvider = DoubleCheckProvider.provider(new LazyWrapper(dProvJ4, 11));

        DoubleCheckProvider dProvKc = DoubleCheckProvider.provider(new CombinedProvider(this.configProvider, this.coreComponent.secondaryProvider, 22));
        List p10 = new ArrayList<>(1);
        List i10 = new ArrayList<>(1);
        i10.add(this.appModule.measurementEmitter);
        p10.add(dProvKc);
        ProviderMap dProvK2 = new ProviderMap(p10, i10);
        this.gestureProvider = DoubleCheckProvider.provider(new LazyWrapper(dProvK2, 10));

        DoubleCheckProvider dProvLc = DoubleCheckProvider.provider(new CombinedProvider(this.configProvider, this.coreComponent.secondaryProvider, 16));
        IndexedSupplier dProvL2 = new IndexedSupplier(dProvE, 1);

        List p11 = new ArrayList<>(2);
        List i11 = new ArrayList<>(1);
        i11.add(this.appModule.consentSink);
        p11.add(dProvLc);
        p11.add(dProvL2);
        ProviderMap dProvL3 = new ProviderMap(p11, i11);
        DoubleCheckProvider delegateFactory = DoubleCheckProvider.provider(new LazyWrapper(dProvL3, 1));
        // windowProvider is read directly by createPresenter as a ThrottledListener and also
        // through FactoryProvider wrappers with trailing integers 21 and 24.
        this.windowProvider = DoubleCheckProvider.provider(new ComponentFactory4(this.sessionRepository, this.overlayProvider, delegateFactory, 7));
        // Reads the same timer as dProvB but with index 20; it goes into the large consent map
        // below, and createPresenter adds its value as a WrappedValue.
        this.consentRelay = DoubleCheckProvider.provider(new IndexedSupplier(this.timer, 20));

        DoubleCheckProvider dProvM2c = DoubleCheckProvider.provider(new FactoryProvider(this.actionDispatcher, 29));
        IndexedSupplier dProvN2 = new IndexedSupplier(dProvM2c, 17);
        DoubleCheckProvider dProvO2 = this.coreComponent.secondaryProvider;
        DoubleCheckProvider dProvP2 = DoubleCheckProvider.provider(new CombinedProvider(this.configProvider, dProvO2, 17));

        List p13 = new ArrayList<>(2);
        List i13 = new ArrayList<>(1);
        i13.add(this.appModule.consentTimer);
        p13.add(dProvN2);
        p13.add(dProvP2);
        ProviderMap dProvP3 = new ProviderMap(p13, i13);
        this.stateHolder = DoubleCheckProvider.provider(new LazyWrapper(dProvP3, 2));

        // binder's map has an empty first list and consentEmitter's map an empty second list;
        // Collections.emptyList is immutable, so nothing can be added to these lists later.
        List p = Collections.emptyList();
        List i14 = new ArrayList<>(1);
        i14.add(this.appModule.consentPool);
        ProviderMap dProvQ2 = new ProviderMap(p, i14);
        this.binder = DoubleCheckProvider.provider(new LazyWrapper(dProvQ2, 13));

        DoubleCheckProvider dProvR2 = DoubleCheckProvider.provider(new CombinedProvider(this.store, this.cacheStore, 19));
        List p3 = new ArrayList<>(1);
        List emptyList2 = Collections.emptyList();
        p3.add(dProvR2);
        ProviderMap dProvR3 = new ProviderMap(p3, emptyList2);
        this.consentEmitter = DoubleCheckProvider.provider(new LazyWrapper(dProvR3, 4));

        DoubleCheckProvider dProvS2 = this.coreComponent.secondaryProvider;
        DoubleCheckProvider dProvT3 = DoubleCheckProvider.provider(new CombinedProvider(this.configProvider, dProvS2, 14));
        IndexedSupplier dProvU2 = new IndexedSupplier(this.controllerProvider, 13);

        List p5 = new ArrayList<>(2);
        List i5 = new ArrayList<>(1);
        i5.add(this.appModule.consentRelay);
        p5.add(dProvT3);
        p5.add(dProvU2);
        ProviderMap dProvU3 = new ProviderMap(p5, i5);
        RetryPolicy2 dProvV2 = new RetryPolicy2(dProvU3);

        DoubleCheckProvider dProvV = DoubleCheckProvider.provider(new CombinedProvider(this.store, this.cacheStore, 13));
        List p15 = new ArrayList<>(1);
        List emptyList3 = Collections.emptyList();
        p15.add(dProvV);
        ProviderMap dProvX2 = new ProviderMap(p15, emptyList3);
        CoreDependencies cfx = this.coreComponent;
        DoubleCheckProvider dProvY2 = cfx.sharedProvider;
        this.schedulerProvider = DoubleCheckProvider.provider(new ComponentFactory4(dProvV2, dProvX2, dProvY2, 11));

        FactoryProvider dProvA3 = new FactoryProvider(this.windowProvider, 21);
        FactoryProvider dProvB3 = new FactoryProvider(this.relayProvider, 23);

        DoubleCheckProvider dProvD5 = this.appModule.adSlotFactory;
        ConstSupplier dProvF3 = this.appModule.adCache;
        // cf3 is added to the map below without a DoubleCheckProvider wrapper, unlike
        // relayProvider, which uses the same class over different inputs and is wrapped.
        ComponentFactory3 cf3 = new ComponentFactory3(dProvD5, cfx.primaryProvider, this.sessionRepository, dProvF3, 1);

        IndexedSupplier dProvG5 = new IndexedSupplier(this.controllerProvider, 15);

        List p17 = new ArrayList<>(8);
        List i17 = new ArrayList<>(5);
        p17.add(this.appModule.consentRequest);
        i17.add(this.appModule.consentResponse);
        p17.add(this.appModule.consentChecker);
        p17.add(this.appModule.consentRegistry);
        i17.add(this.appModule.settingsWrapper);
        i17.add(this.appModule.settingsCache);
        i17.add(this.appModule.settingsTimer);
        p17.add(this.appModule.consentBridge);
        i17.add(dProvA3);
        p17.add(dProvB3);
        p17.add(cf3);
        p17.add(this.consentRelay);
        p17.add(dProvG5);
        ProviderMap dProvH5 = new ProviderMap(p17, i17);
        // ControllerBuilder and RouterBinding are not stored in fields; they reach later code only
        // through PresenterFactory.
        ControllerBuilder cb = new ControllerBuilder(ctx, dProvH5, 0);

        ClockSource clockSource = new ClockSource(settings);
        DoubleCheckProvider dProvJ5 = this.appModule.webViewHandler;
        DoubleCheckProvider dProvK5 = this.appModule.adCacheWrapper;
        RouterBinding rb = new RouterBinding(this.sessionRepository, clockSource, dProvJ5, this.notifierFactory, dProvK5);

        List p21 = new ArrayList<>(1);
        List i21 = new ArrayList<>(1);
        i21.add(this.appModule.settingsRelay);
        p21.add(this.appModule.settingsHolder);
        ProviderMap dProvM3 = new ProviderMap(p21, i21);
        ProviderHolder prov = new ProviderHolder(dProvM3);
        ThemeConfig dProvN3 = this.appModule.settingsFactory;

        // pf is wrapped by nv, a2 and pf2 below, and pf2 becomes the requestQueue source.
        PresenterFactory pf = new PresenterFactory(this.listenerFactory, this.sessionRepository, this.router, cb, dProvN3, rb, this.configProvider, prov, this.overlayRequestProvider);

        SessionSupplier sessionSupplier = new SessionSupplier(ctx);
        CacheLoader cacheLoader = new CacheLoader(ctx);
        // Created without a source so that DynamicValueSupplier can receive it. Its source pf2 is
        // built from a2, which wraps nv, which already holds requestQueue, so setSource can only
        // run after pf2 exists.
        this.requestQueue = new DependencyProvider();

        DoubleCheckProvider dProvP4 = this.appModule.adSlotFactory;
        DoubleCheckProvider dProvQ4 = this.coreComponent.secondaryProvider;
        DynamicValueSupplier nv = new DynamicValueSupplier(pf, dProvP4, sessionSupplier, this.timerFactory, this.serviceFactory, cacheLoader, this.appModule.settingsPool, this.animationProvider, this.requestQueue, dProvQ4);
        ActionWrapper a2 = new ActionWrapper(nv);

        DoubleCheckProvider dProvO4 = this.appModule.adSlotFactory;
        ConstSupplier dProvP5 = this.appModule.adCache;
        ProviderFactory2 pf2 = new ProviderFactory2(dProvO4, this.appModule.settingsProvider, dProvP5, a2, this.coreComponent.baseProvider, 10);
        // Must follow the construction of pf2; createController later wraps requestQueue with
        // DoubleCheckProvider.lazy.
        DependencyProvider.setSource(this.requestQueue, pf2);

        FactoryProvider dProvQ5 = new FactoryProvider(this.windowProvider, 24);
        ContextHolder3 dProvR5 = this.coreComponent.contextHolder;
        ConstSupplier dProvS5 = this.appModule.adCache;
        ServiceFactory sf = new ServiceFactory(dProvR5, dProvS5);
        DoubleCheckProvider dProvT5 = DoubleCheckProvider.provider(new FactoryProvider(sf, 27));
        FactoryProvider dProvU5 = new FactoryProvider(dProvT5, 25);

        DoubleCheckProvider dProvD2b = DoubleCheckProvider.provider(new CombinedProvider(this.apiClient, this.repository, 6));

        List p23 = new ArrayList<>(1);
        List i23 = new ArrayList<>(3);
        i23.add(this.appModule.settingsSource);
        i23.add(dProvQ5);
        p23.add(dProvU5);
        i23.add(dProvD2b);
        ProviderMap dProvD2c = new ProviderMap(p23, i23);

        DoubleCheckProvider dProvV5 = this.appModule.adSlotFactory;
        SourceResultProvider settings7 = this.sessionRepository;
        // executorProvider combines adSlotFactory, the map holding dProvU5, dProvQ5 and dProvD2b,
        // and sessionRepository.
        this.executorProvider = DoubleCheckProvider.provider(new ComponentFactory4(dProvV5, dProvD2c, settings7, 12));

        DoubleCheckProvider dProvW5 = this.appModule.adSlotFactory;
        PrimaryFactory dProvX5 = this.coreComponent.primaryProvider;
        // dProvY5 goes to rootProvider both inside dProvA6 and on its own.
        DoubleCheckProvider dProvY5 = DoubleCheckProvider.provider(new ComponentFactory4(dProvW5, dProvX5, settings7, 10));

        DoubleCheckProvider dProvZ5 = this.appModule.adSlotFactory;
        DoubleCheckProvider dProvA6 = DoubleCheckProvider.provider(new CombinedProvider(dProvZ5, dProvY5, 10));

        FactoryProvider dProvB6 = new FactoryProvider(this.appModule.webViewFactory, 26);

        List p25 = new ArrayList<>(1);
        List i25 = new ArrayList<>(1);
        i25.add(this.appModule.settingsClock);
        p25.add(dProvB6);
        ProviderMap dProvC6 = new ProviderMap(p25, i25);

        DoubleCheckProvider dProvC6b = DoubleCheckProvider.provider(new LazyWrapper(dProvC6, 3));
        DoubleCheckProvider dProvD6 = this.appModule.settingsSink;
        DoubleCheckProvider dProvE6 = this.coreComponent.secondaryProvider;
        // Its ComponentFactory takes nineteen inputs drawn from the fields and locals above,
        // including networkProvider, executorProvider, stateHolder and gestureProvider, so this
        // assignment must stay after all of them.
        this.rootProvider = DoubleCheckProvider.provider(new ComponentFactory(this.networkProvider, this.actionDispatcher, dProvD6, this.stateHolder, this.appModule.consentPolicy, dProvE6, this.executorProvider, this.apiClient, dProvA6, dProvY5, this.coreComponent.cleanupProvider, dProvC6b, this.coreComponent.packageProvider, this.coreComponent.privateProvider, this.coreComponent.baseProvider, this.coreComponent.fallbackProvider, this.gestureProvider, this.resultSubscriber, this.eventEmitter, 1));
    }

    /**
     * Builds an AdRequest2 from the settings, the app graph, the constructor's providers and one
     * createPresenter call, then pairs it with host-context objects to make an OverlayController.
     */
    public final OverlayController createController() {
        SerialExecutor2 settings2 = this.settings;
        // transport and consentConfig are cast from settings and passed to AppUtils.checkNotNull
        // before use; a value of another type fails the cast with ClassCastException.
        NetworkTransport transport = (NetworkTransport) settings2.transport;
        AppUtils.checkNotNull(transport);
        ConsentConfig consentConfig = (ConsentConfig) settings2.consentConfig;
        AppUtils.checkNotNull(consentConfig);
        CopySet routerInternal = (CopySet) this.router.get();
        SetRefreshHandler wrappedPresenter = createPresenter();
        ComponentGraph graph = this.appModule;
        ErrorReporter2 errorReporter = graph.networkClient.errorReporter;
        AppUtils.checkNotNull(consentConfig);
        AdapterResponseCollector webViewWrapper = (AdapterResponseCollector) graph.webViewHandler.get();
        AdSlotInfo sessionController = settings2.getValue();
        String requestQueue = (String) graph.adCacheWrapper.get();
        String viewWrapper = (String) settings2.label;
        // The session key combines consentConfig, the settings label, the webViewHandler value,
        // settings.getValue() and the adCacheWrapper string.
        SessionKey key = new SessionKey(consentConfig, viewWrapper, webViewWrapper, sessionController, requestQueue);
        TimeoutPolicy eventDispatcher = (TimeoutPolicy) this.configProvider.get();
        // The result collection holds the networkClient defaults followed by the consentState
        // request paired with the default executor.
        CollectionBuilder cb = new CollectionBuilder(2);
        cb.addAll(graph.networkClient.defaultValues);
        AdRequest dispatcherInternal = (AdRequest) graph.consentState.get();
        Executor2 executor = AppExecutors.defaultExecutor;
        AppUtils.checkNotNull(executor);
        WrappedValue wv = new WrappedValue(dispatcherInternal, executor);
        cb.add(wv);
        ImmutableCollection values = cb.build();
        ResultHolder result = new ResultHolder(values);
        ViewStateHolder eventPresenter = (ViewStateHolder) this.overlayRequestProvider.get();
        AdRequest2 request = new AdRequest2(transport, consentConfig, routerInternal, wrappedPresenter, errorReporter, key, eventDispatcher, result, eventPresenter);
        // From here the controller's platform-facing parts come from the host context: cache as
        // ActivityHandle, values as View, owner as DispatcherHandle and backing as WebView2
        // through WebViewHost.
        Context routerInternal2 = (Context) graph.adSlotFactory.get();
        ConfigHolder5 ctx = this.hostContext;
        ActivityHandle activityHandle = (ActivityHandle) ctx.cache;
        AppUtils.checkNotNull(activityHandle);
        View values2 = (View) ctx.values;
        AppUtils.checkNotNull(values2);
        ComponentHolder2 componentHolder = (ComponentHolder2) graph.clock.componentHolder;
        AppUtils.checkNotNull(componentHolder);
        FileCache overlayPresenter = (FileCache) this.animationProvider.get();
        // requestQueue is wrapped here instead of read; its source was set at the end of the
        // constructor.
        ProviderSet dependencies = DoubleCheckProvider.lazy(this.requestQueue);
        Executor presenter = (Executor) this.coreComponent.secondaryProvider.get();
        DispatcherHandle backingDispatcher = (DispatcherHandle) ctx.owner;
        WebView2 wrapper2 = (WebView2) ((WebViewHost) ctx.backing);
        return new OverlayController(request, routerInternal2, activityHandle, values2, wrapper2, backingDispatcher, componentHolder, overlayPresenter, dependencies, presenter);
    }

    /**
     * Collects the presenter's inputs in order: the consent values from the app graph, the render
     * settings, the networkClient fallbacks and several providers from the constructor, each
     * paired with an executor. The built collection is then passed to
     * hostContext.createSetWrapper.
     */
    public final SetRefreshHandler createPresenter() {
        int capacity = ImmutableCollection.capacity;
        CollectionBuilder cb = new CollectionBuilder(13);
        ComponentGraph graph = this.appModule;
        WrappedValue wv = (WrappedValue) graph.consentRequest.get();
        cb.add(wv);
        Iterable values = (Iterable) graph.consentResponse.get();
        cb.addAll(values);
        WrappedValue wv2 = (WrappedValue) graph.consentChecker.get();
        cb.add(wv2);
        WrappedValue wv3 = (WrappedValue) graph.consentRegistry.get();
        cb.add(wv3);
        SetSource set = (SetSource) graph.renderSettings.get();
        // validatorExecutor is the default executor; it pairs both the render settings here and
        // the controllerProvider value at the end.
        Executor2 validatorExecutor = AppExecutors.defaultExecutor;
        AppUtils.checkNotNull(validatorExecutor);
        Set wrappedValues = GeneralUtils.singletonSetOf(set, validatorExecutor);
        AppUtils.checkNotNull(wrappedValues);
        cb.addAll(wrappedValues);
        cb.addAll(graph.networkClient.fallbackSet);
        Set wrappedValue = Collections.emptySet();
        AppUtils.checkNotNull(wrappedValue);
        cb.addAll(wrappedValue);
        WrappedValue wv5 = (WrappedValue) graph.consentBridge.get();
        cb.add(wv5);
        ThrottledListener routerInternal = (ThrottledListener) this.windowProvider.get();
        // input holds the main executor and is reused below, so windowProvider's listener and the
        // ContextWrapper2 both run with the main executor while the relay token gets the
        // background executor.
        Executor2 input = AppExecutors.mainExecutor;
        Set singleton = Collections.singleton(new WrappedValue(routerInternal, input));
        AppUtils.checkNotNull(singleton);
        cb.addAll(singleton);
        ServiceToken eventDispatcher = (ServiceToken) this.relayProvider.get();
        Executor2 value = AppExecutors.backgroundExecutor;
        WrappedValue wv6 = new WrappedValue(eventDispatcher, value);
        cb.add(wv6);
        Context dispatcherInternal = (Context) graph.adSlotFactory.get();
        CoreDependencies cf = this.coreComponent;
        AdSdkVersion sdkVersion = cf.versionInfo.sdkVersion;
        AppUtils.checkNotNull(sdkVersion);
        // sdkVersion, consentConfig and the scheduler's ad config each go through
        // AppUtils.checkNotNull before being placed in ContextWrapper2.
        ConsentConfig consentConfig = (ConsentConfig) this.settings.consentConfig;
        AppUtils.checkNotNull(consentConfig);
        AdConfig2 defaultResponse = (AdConfig2) graph.scheduler.adConfig;
        AppUtils.checkNotNull(defaultResponse);
        ContextWrapper2 cw = new ContextWrapper2(dispatcherInternal, sdkVersion, consentConfig, defaultResponse, 0);
        WrappedValue wv7 = new WrappedValue(cw, input);
        cb.add(wv7);
        WrappedValue wv8 = (WrappedValue) this.consentRelay.get();
        cb.add(wv8);
        ProviderFactory jsonValue = (ProviderFactory) this.controllerProvider.get();
        WrappedValue wv12 = new WrappedValue(jsonValue, validatorExecutor);
        cb.add(wv12);
        ImmutableCollection built = cb.build();
        ConfigHolder5 ctx = this.hostContext;
        return ctx.createSetWrapper(built);
    }
}
