/*
 * Wires a graph of providers from a core dependency set, an ad module, an app environment and a
 * service host, then builds an ad controller from that graph. The constructor creates every
 * provider in dependency order and wraps most of them with DoubleCheckProvider.provider. Grouped
 * contributors are collected into ProviderMap instances, each built from an items list and a
 * collections list. createController later calls get() on the stored fields and on module and core
 * providers, assembles two tagged FrozenSets and a RequestContext, and constructs the
 * AdController. Because the fields are final, all wiring has to finish inside the constructor.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The fields hold the providers kept after construction. createController calls get() on nine of
 * them: sourceSetProvider, eventSetProvider, requestSource, rewardedSetProvider,
 * handlerRegistryProvider, serviceBindingProvider, sessionProvider, retryProvider and
 * listenerFactoryProvider. The others either feed later providers or, like preloadProvider,
 * aggregateProvider and rootProvider, are only assigned here.
 */
public final class DependencyGraph extends ArgChecks {
    public final CoreDependencies coreDependencies;
    public final AdComponentModule adModule;
    public final AppEnvironment environment;
    public final ServiceHost serviceHost;
    /**
     * Built from environment and handed to most stages, often through local aliases such as
     * resultProvider, mappedResults and prefetchResults, which all refer to this same object.
     */
    public final SourceResultProvider sourceProvider;
    public final DoubleCheckProvider sourceCombined;
    public final DoubleCheckProvider sourceFactory;
    public final DoubleCheckProvider mainProvider;
    public final ResponseSupplier responseHolder;
    public final DoubleCheckProvider sourceSetProvider;
    public final DoubleCheckProvider requestSource;
    public final DoubleCheckProvider requestCombined;
    public final DoubleCheckProvider notifierProvider;
    public final DoubleCheckProvider adStateProvider;
    public final DoubleCheckProvider rewardedProvider;
    public final IndexedSupplier rewardedSupplier;
    public final IndexedSupplier nativeSupplier;
    public final DoubleCheckProvider adRequestProvider;
    public final DoubleCheckProvider configProvider;
    public final DoubleCheckProvider transportProvider;
    public final DoubleCheckProvider handlerSetProvider;
    public final DoubleCheckProvider handlerRegistryProvider;
    public final DoubleCheckProvider serviceBindingProvider;
    public final DoubleCheckProvider listenerSetProvider;
    public final DoubleCheckProvider interceptorSetProvider;
    public final DoubleCheckProvider rewardedSetProvider;
    public final DoubleCheckProvider requestSetProvider;
    public final DoubleCheckProvider eventSetProvider;
    public final DoubleCheckProvider listenerFactoryProvider;
    public final DoubleCheckProvider callbackSetProvider;
    public final DoubleCheckProvider extraSetProvider;
    public final DoubleCheckProvider configSetProvider;
    public final DoubleCheckProvider sessionProvider;
    public final DoubleCheckProvider retryProvider;
    public final DoubleCheckProvider preloadProvider;
    public final DoubleCheckProvider batchSetProvider;
    public final DoubleCheckProvider aggregateProvider;
    public final DoubleCheckProvider rootProvider;

    /**
     * adModule and coreDependencies are dereferenced in the first steps, so passing null for
     * either throws NullPointerException. Each statement may use only providers created above it.
     * Moving a block therefore means first moving everything it reads, and many differently named
     * locals (coreInterceptor, requestInterceptor, retryInterceptor and others) are just repeated
     * reads of the same coreDependencies field.
     */
    public DependencyGraph(CoreDependencies coreDependencies, AdComponentModule adModule, AppEnvironment environment, ServiceHost serviceHost) {
        this.coreDependencies = coreDependencies;
        this.adModule = adModule;
        new IndexedModule(11, (byte) 0);
        this.environment = environment;
        this.serviceHost = serviceHost;
        new IndexedModule(10, (byte) 0);
        new IndexedModule(12, (byte) 0);
        this.sourceProvider = new SourceResultProvider(environment);
        DoubleCheckProvider contextProvider = adModule.contextProvider;
        SettingsStore settingsStore = coreDependencies.settingsStore;
        // sourceCombined joins the module context provider with sourceProvider. It feeds
        // sourceSupplier in the source map here and sourceEvents in the event map later.
        sourceCombined = DoubleCheckProvider.provider(new CombinedProvider(contextProvider, this.sourceProvider, 23));
        DoubleCheckProvider sourceSupplier = DoubleCheckProvider.provider(new IndexedSupplier(sourceCombined, 19));
        DoubleCheckProvider requestFactoryProvider = coreDependencies.requestFactoryProvider;
        DoubleCheckProvider requestFactory = DoubleCheckProvider.provider(new FactoryProvider(requestFactoryProvider, 19));
        sourceFactory = DoubleCheckProvider.provider(new FactoryProvider(this.sourceProvider, 20));
        DelegatingProvider primaryDelegate = adModule.primaryDelegate;
        SchedulerProvider schedulerProvider = coreDependencies.schedulerProvider;
        // scheduledSource combines the core scheduler, sourceFactory and the module's primary
        // delegate. Both contextSource and requestSourcePair are built on it, and both flow into
        // mainProvider.
        DoubleCheckProvider scheduledSource = DoubleCheckProvider.provider(new TripleProviderFactory(schedulerProvider, sourceFactory, primaryDelegate, 4));
        ContextBinding contextBinding = coreDependencies.contextBinding;
        DoubleCheckProvider contextSource = DoubleCheckProvider.provider(new CombinedProvider(contextBinding, scheduledSource, 2));
        DoubleCheckProvider requestSourcePair = DoubleCheckProvider.provider(new CombinedProvider(scheduledSource, requestFactory, 3));
        DoubleCheckProvider interceptorProvider = coreDependencies.interceptorProvider;
        DoubleCheckProvider retryPolicyProvider = coreDependencies.retryPolicyProvider;
        // mainProvider takes requestFactory, contextSource, the core interceptor,
        // requestSourcePair and the core retry policy. Paired with sourceFactory it is combined
        // four times with different integers: mainSource, mainHandler, mainCallbacks and
        // mainFilters. It is also passed directly into aggregateProvider.
        mainProvider = DoubleCheckProvider.provider(new CompositeFactory(requestFactory, contextSource, interceptorProvider, requestSourcePair, retryPolicyProvider, 0));
        DoubleCheckProvider mainSource = DoubleCheckProvider.provider(new CombinedProvider(mainProvider, sourceFactory, 5));
        // responseHolder wraps serviceHost and is shared by three consumers: responseAdapter for
        // the source map, the rewarded component, and transportProvider.
        responseHolder = new ResponseSupplier(serviceHost);
        ResponseAdapter responseAdapter = new ResponseAdapter(responseHolder);
        DelegatingProvider responseDelegate = new DelegatingProvider(responseAdapter, 8);
        int mapSize = ProviderMap.defaultSize;
        // Each ProviderMap takes an items list and a collections list. Here sourceSupplier and
        // responseDelegate are items (2), while the two module source element providers and
        // mainSource are collections (3). Within each list the add order is the order handed to
        // ProviderMap, even though adds to the two lists are interleaved. Initial capacities only
        // size the ArrayList, which grows if more entries are added.
        List sourceItems = new ArrayList<>(2);
        List sourceCollections = new ArrayList<>(3);
        sourceCollections.add(adModule.sourceElementsProvider);
        sourceCollections.add(adModule.extraSourceElementsProvider);
        sourceItems.add(sourceSupplier);
        sourceCollections.add(mainSource);
        sourceItems.add(responseDelegate);
        ProviderMap sourceMap = new ProviderMap(sourceItems, sourceCollections);
        sourceSetProvider = DoubleCheckProvider.provider(new IndexedSupplier(sourceMap, 26));
        // requestSource is combined with the core interceptor seven times under different
        // integers: 12 here, then 15, 18, 11, 22, 17 and 14. Each result feeds a different map.
        // createController also calls requestSource.get() directly.
        this.requestSource = DoubleCheckProvider.provider(RequestProvider.instance);
        DoubleCheckProvider requestInterceptor = coreDependencies.interceptorProvider;
        this.requestCombined = DoubleCheckProvider.provider(new CombinedProvider(this.requestSource, requestInterceptor, 12));
        ListenerProvider listenerProvider = new ListenerProvider(environment);
        CallbackProvider callbackProvider = new CallbackProvider(environment);
        ContextBinding adContextBinding = coreDependencies.contextBinding;
        DoubleCheckProvider componentSupplier = DoubleCheckProvider.provider(new ComponentSupplier(adContextBinding, 9));
        this.notifierProvider = DoubleCheckProvider.provider(ModelStore.instance);
        QueueBinding queueBinding = coreDependencies.queueBinding;
        DoubleCheckProvider stateProvider = coreDependencies.stateProvider;
        DoubleCheckProvider executorProvider = coreDependencies.executorProvider;
        // adStateProvider needs notifierProvider, which is created just above it. storedState
        // takes adStateProvider next, and aggregateProvider receives both fields directly.
        this.adStateProvider = DoubleCheckProvider.provider(new ComponentFactory(adContextBinding, queueBinding, componentSupplier, this.notifierProvider, stateProvider, executorProvider, 0));
        SourceResultProvider resultProvider = this.sourceProvider;
        AdComponentModule module = this.adModule;
        DoubleCheckProvider settingsProvider = module.settingsProvider;
        DoubleCheckProvider packageInfoProvider = coreDependencies.packageInfoProvider;
        DoubleCheckProvider storageProvider = coreDependencies.storageProvider;
        // storedState combines package info, storage, sourceProvider, callbackProvider,
        // adStateProvider and module settings. Its only consumer is rewardedProvider.
        DoubleCheckProvider storedState = DoubleCheckProvider.provider(new ComponentFactory(packageInfoProvider, storageProvider, resultProvider, callbackProvider, this.adStateProvider, settingsProvider, 11));
        RequestHandler requestHandler = new RequestHandler(serviceHost, 0);
        DoubleCheckProvider moduleSettings = module.settingsProvider;
        DoubleCheckProvider coreInterceptor = coreDependencies.interceptorProvider;
        DoubleCheckProvider rewardConfigProvider = module.rewardConfigProvider;
        DoubleCheckProvider loggerProvider = coreDependencies.loggerProvider;
        DoubleCheckProvider sourceOfRequests = this.requestSource;
        DoubleCheckProvider rewardOptionsProvider = module.rewardOptionsProvider;
        RewardSettings rewardSettings = module.rewardSettings;
        // rewardedProvider gathers thirteen inputs, including storedState, requestHandler and
        // responseHolder. Six IndexedSupplier wrappers then read it with distinct integers (12,
        // 14, 11, 16, 15, 13), feeding the listener, handler, interceptor, rewarded, event and
        // retry maps in that order.
        rewardedProvider = DoubleCheckProvider.provider(new ComponentProvider(adContextBinding, coreInterceptor, executorProvider, listenerProvider, resultProvider, rewardConfigProvider, storedState, requestHandler, responseHolder, loggerProvider, rewardOptionsProvider, moduleSettings, rewardSettings,
                1));
        rewardedSupplier = new IndexedSupplier(rewardedProvider, 12);
        ClockBinding clockBinding = coreDependencies.clockBinding;
        // clockSource combines sourceProvider with the core clock binding; nativeSupplier wraps it
        // and joins the listener items.
        DoubleCheckProvider clockSource = DoubleCheckProvider.provider(new CombinedProvider(resultProvider, clockBinding, 1));
        nativeSupplier = new IndexedSupplier(clockSource, 22);
        DoubleCheckProvider networkProvider = coreDependencies.networkProvider;
        DoubleCheckProvider cacheProvider = coreDependencies.cacheProvider;
        // adRequestProvider and configProvider share the context binding, network provider,
        // listenerProvider, sourceProvider and package info. configProvider also takes the core
        // config and the module config defaults. The pair is combined four times, under 21, 20, 19
        // and 13, for the handler, interceptor, config and ad-request maps.
        adRequestProvider = DoubleCheckProvider.provider(new ComponentFactory(adContextBinding, networkProvider, cacheProvider, listenerProvider, resultProvider, packageInfoProvider, 4));
        DoubleCheckProvider configDefaultsProvider = module.configDefaultsProvider;
        DoubleCheckProvider coreConfigProvider = coreDependencies.configProvider;
        this.configProvider = DoubleCheckProvider.provider(new ServiceFactory(adContextBinding, networkProvider, listenerProvider, resultProvider, packageInfoProvider, coreConfigProvider, configDefaultsProvider, 2));
        DoubleCheckProvider adRequestConfig = DoubleCheckProvider.provider(new CombinedProvider(adRequestProvider, this.configProvider, 21));
        DoubleCheckProvider interceptedRequests = DoubleCheckProvider.provider(new CombinedProvider(sourceOfRequests, coreInterceptor, 15));
        DoubleCheckProvider scheduledRequests = DoubleCheckProvider.provider(new CombinedProvider(sourceOfRequests, coreInterceptor, 18));
        // The request map has one item (scheduledRequests) and one collection (the module's
        // request elements). requestResults combines it with sourceProvider, and
        // requestResultSupplier then joins the handler items.
        List requestItems = new ArrayList<>(1);
        List requestCollections = new ArrayList<>(1);
        requestCollections.add(this.adModule.requestElementsProvider);
        requestItems.add(scheduledRequests);
        ProviderMap requestMap = new ProviderMap(requestItems, requestCollections);
        SourceResultProvider mappedResults = this.sourceProvider;
        DoubleCheckProvider requestResults = DoubleCheckProvider.provider(new CombinedProvider(requestMap, mappedResults, 24));
        IndexedSupplier requestResultSupplier = new IndexedSupplier(requestResults, 0);
        IndexedSupplier rewardedHandlerSupplier = new IndexedSupplier(rewardedProvider, 14);
        DoubleCheckProvider mainHandler = DoubleCheckProvider.provider(new CombinedProvider(mainProvider, sourceFactory, 4));
        CoreDependencies dependencies = this.coreDependencies;
        ContextBinding transportContext = dependencies.contextBinding;
        DelegatingProvider secondaryDelegate = this.adModule.secondaryDelegate;
        SchedulerProvider transportScheduler = dependencies.schedulerProvider;
        // transportProvider combines the context binding, responseHolder, sourceProvider, the
        // scheduler and the module's secondary delegate. Three LazyWrappers read it, under 18, 19
        // and 20, for the handler, event and callback maps.
        transportProvider = DoubleCheckProvider.provider(new CompositeFactory(transportContext, responseHolder, mappedResults, transportScheduler, secondaryDelegate, 1));
        LazyWrapper transportWrapper = new LazyWrapper(transportProvider, 18);
        // The handler map ends with seven items (two module providers, adRequestConfig,
        // interceptedRequests, requestResultSupplier, rewardedHandlerSupplier, transportWrapper).
        // It has three collections: two module element providers and mainHandler.
        List handlerItems = new ArrayList<>(7);
        List handlerCollections = new ArrayList<>(3);
        handlerItems.add(this.adModule.handlerProvider);
        handlerItems.add(this.adModule.extraHandlerProvider);
        handlerCollections.add(this.adModule.handlerElementsProvider);
        handlerCollections.add(this.adModule.extraHandlerElementsProvider);
        handlerItems.add(adRequestConfig);
        handlerItems.add(interceptedRequests);
        handlerItems.add(requestResultSupplier);
        handlerItems.add(rewardedHandlerSupplier);
        handlerCollections.add(mainHandler);
        handlerItems.add(transportWrapper);
        ProviderMap handlerMap = new ProviderMap(handlerItems, handlerCollections);
        handlerSetProvider = DoubleCheckProvider.provider(new IndexedSupplier(handlerMap, 25));
        ClockSource clock = new ClockSource(environment);
        CoreDependencies registryDependencies = this.coreDependencies;
        DoubleCheckProvider registryExecutor = registryDependencies.executorProvider;
        // handlerRegistryProvider is built on handlerSetProvider, so the handler map must exist
        // first. The registry then feeds registryService in the listener collections and the
        // wrappers registryConfigs, registryRetries and registryFilters. createController also
        // reads it.
        this.handlerRegistryProvider = DoubleCheckProvider.provider(new ViewProvider(handlerSetProvider, this.sourceProvider, registryExecutor, clock, 6));
        ServiceProvider registryService = new ServiceProvider(serviceHost, this.handlerRegistryProvider, 0);
        AdComponentModule bindingModule = this.adModule;
        SettingsBinding settingsBinding = bindingModule.settingsBinding;
        ContextBinding bindingContext = registryDependencies.contextBinding;
        ProviderWrapper providerWrapper = new ProviderWrapper(bindingContext, settingsBinding);
        GuideView guideView = new GuideView(serviceHost);
        DelegatingProvider bindingDelegate = bindingModule.secondaryDelegate;
        DoubleCheckProvider bindingProvider = registryDependencies.bindingProvider;
        // serviceBindingProvider uses a ProviderWrapper over the context and settings bindings,
        // the core binding provider, a GuideView on serviceHost, and the same secondary delegate
        // as transportProvider. Its LazyWrapper joins the listener items, and createController
        // tags it ALTERNATE.
        serviceBindingProvider = DoubleCheckProvider.provider(new CompositeFactory(providerWrapper, bindingContext, bindingProvider, guideView, bindingDelegate, 2));
        LazyWrapper serviceBindingWrapper = new LazyWrapper(serviceBindingProvider, 23);
        // The listener map has six items and three collections. Because registryService is one of
        // the collections, the listener set depends on the handler set through
        // handlerRegistryProvider.
        List listenerItems = new ArrayList<>(6);
        List listenerCollections = new ArrayList<>(3);
        listenerItems.add(this.adModule.listenerProvider);
        listenerCollections.add(this.adModule.listenerElementsProvider);
        listenerCollections.add(this.adModule.extraListenerElementsProvider);
        listenerItems.add(this.adModule.extraListenerProvider);
        listenerItems.add(this.requestCombined);
        listenerItems.add(rewardedSupplier);
        listenerItems.add(nativeSupplier);
        listenerCollections.add(registryService);
        listenerItems.add(serviceBindingWrapper);
        ProviderMap listenerMap = new ProviderMap(listenerItems, listenerCollections);
        this.listenerSetProvider = DoubleCheckProvider.provider(new IndexedSupplier(listenerMap, 27));
        DoubleCheckProvider adRequestInterceptors = DoubleCheckProvider.provider(new CombinedProvider(adRequestProvider, this.configProvider, 20));
        CoreDependencies interceptorDependencies = this.coreDependencies;
        DoubleCheckProvider interceptorBinding = interceptorDependencies.interceptorProvider;
        DoubleCheckProvider requestInterceptors = DoubleCheckProvider.provider(new CombinedProvider(this.requestSource, interceptorBinding, 11));
        SettingsBinding displaySettings = this.adModule.settingsBinding;
        DoubleCheckProvider displayProvider = interceptorDependencies.displayProvider;
        // displayBinding combines the core display provider with the module settings binding;
        // displayInterceptors adds it as an interceptor collection.
        DoubleCheckProvider displayBinding = DoubleCheckProvider.provider(new CombinedProvider(displayProvider, displaySettings, 9));
        DoubleCheckProvider displayInterceptors = DoubleCheckProvider.provider(new IndexedSupplier(displayBinding, 18));
        IndexedSupplier rewardedInterceptors = new IndexedSupplier(rewardedProvider, 11);
        List interceptorItems = new ArrayList<>(5);
        List interceptorCollections = new ArrayList<>(3);
        interceptorItems.add(this.adModule.interceptorProvider);
        interceptorItems.add(this.adModule.extraInterceptorProvider);
        interceptorCollections.add(this.adModule.interceptorElementsProvider);
        interceptorCollections.add(this.adModule.extraInterceptorElementsProvider);
        interceptorItems.add(adRequestInterceptors);
        interceptorItems.add(requestInterceptors);
        interceptorCollections.add(displayInterceptors);
        interceptorItems.add(rewardedInterceptors);
        ProviderMap interceptorMap = new ProviderMap(interceptorItems, interceptorCollections);
        this.interceptorSetProvider = DoubleCheckProvider.provider(new IndexedSupplier(interceptorMap, 24));
        IndexedSupplier rewardedEntries = new IndexedSupplier(rewardedProvider, 16);
        // The rewarded map holds one item and one collection and is wrapped in a LazyWrapper.
        // createController casts its result to RewardedRegistry.
        List rewardedItems = new ArrayList<>(1);
        List rewardedCollections = new ArrayList<>(1);
        rewardedCollections.add(this.adModule.rewardedElementsProvider);
        rewardedItems.add(rewardedEntries);
        ProviderMap rewardedMap = new ProviderMap(rewardedItems, rewardedCollections);
        this.rewardedSetProvider = DoubleCheckProvider.provider(new LazyWrapper(rewardedMap, 9));
        DoubleCheckProvider stateStorage = this.coreDependencies.storageProvider;
        DoubleCheckProvider storedResults = DoubleCheckProvider.provider(new CombinedProvider(this.sourceProvider, stateStorage, 25));
        IndexedSupplier stateSupplier = new IndexedSupplier(storedResults, 10);
        List stateItems = new ArrayList<>(1);
        List stateCollections = new ArrayList<>(1);
        stateCollections.add(this.adModule.stateElementsProvider);
        stateItems.add(stateSupplier);
        ProviderMap stateMap = new ProviderMap(stateItems, stateCollections);
        DoubleCheckProvider.provider(new LazyWrapper(stateMap, 11));
        DoubleCheckProvider handlerInterceptor = this.coreDependencies.interceptorProvider;
        DoubleCheckProvider requestHandlers = DoubleCheckProvider.provider(new CombinedProvider(this.requestSource, handlerInterceptor, 22));
        List requestHandlerItems = new ArrayList<>(1);
        List requestHandlerCollections = new ArrayList<>(1);
        requestHandlerCollections.add(this.adModule.requestHandlerElementsProvider);
        requestHandlerItems.add(requestHandlers);
        ProviderMap requestHandlerMap = new ProviderMap(requestHandlerItems, requestHandlerCollections);
        this.requestSetProvider = DoubleCheckProvider.provider(new LazyWrapper(requestHandlerMap, 10));
        DoubleCheckProvider sourceEvents = DoubleCheckProvider.provider(new IndexedSupplier(sourceCombined, 20));
        IndexedSupplier rewardedEvents = new IndexedSupplier(rewardedProvider, 15);
        LazyWrapper transportEvents = new LazyWrapper(transportProvider, 19);
        AdComponentModule eventModule = this.adModule;
        DoubleCheckProvider eventContext = eventModule.contextProvider;
        SchedulerProvider eventScheduler = this.coreDependencies.schedulerProvider;
        SettingsBinding eventSettings = eventModule.settingsBinding;
        ViewProvider viewEvents = new ViewProvider(eventContext, eventScheduler, this.sourceProvider, eventSettings, 7);
        // The event map ends with eight items (four module providers, sourceEvents,
        // rewardedEvents, transportEvents, viewEvents) and four module collections. viewEvents is
        // built from the context provider, scheduler, sourceProvider and settings binding.
        List eventItems = new ArrayList<>(8);
        List eventCollections = new ArrayList<>(4);
        eventItems.add(this.adModule.eventProvider);
        eventCollections.add(this.adModule.eventElementsProvider);
        eventItems.add(this.adModule.clickEventProvider);
        eventItems.add(this.adModule.viewEventProvider);
        eventCollections.add(this.adModule.clickEventElementsProvider);
        eventCollections.add(this.adModule.viewEventElementsProvider);
        eventCollections.add(this.adModule.extraEventElementsProvider);
        eventItems.add(this.adModule.extraEventProvider);
        eventItems.add(sourceEvents);
        eventItems.add(rewardedEvents);
        eventItems.add(transportEvents);
        eventItems.add(viewEvents);
        ProviderMap eventMap = new ProviderMap(eventItems, eventCollections);
        this.eventSetProvider = DoubleCheckProvider.provider(new IndexedSupplier(eventMap, 28));
        // listenerFactoryProvider reads listenerSetProvider, so it must follow the listener map.
        // Its IndexedSupplier joins the callback items, which makes the callback set depend on the
        // listener set as well.
        listenerFactoryProvider = DoubleCheckProvider.provider(new FactoryProvider(this.listenerSetProvider, 29));
        IndexedSupplier listenerFactorySupplier = new IndexedSupplier(listenerFactoryProvider, 17);
        DoubleCheckProvider callbackInterceptor = this.coreDependencies.interceptorProvider;
        DoubleCheckProvider requestCallbacks = DoubleCheckProvider.provider(new CombinedProvider(this.requestSource, callbackInterceptor, 17));
        DoubleCheckProvider mainCallbacks = DoubleCheckProvider.provider(new CombinedProvider(mainProvider, sourceFactory, 7));
        LazyWrapper transportCallbacks = new LazyWrapper(transportProvider, 20);
        List callbackItems = new ArrayList<>(3);
        List callbackCollections = new ArrayList<>(2);
        callbackCollections.add(this.adModule.callbackElementsProvider);
        callbackItems.add(listenerFactorySupplier);
        callbackItems.add(requestCallbacks);
        callbackCollections.add(mainCallbacks);
        callbackItems.add(transportCallbacks);
        ProviderMap callbackMap = new ProviderMap(callbackItems, callbackCollections);
        this.callbackSetProvider = DoubleCheckProvider.provider(new LazyWrapper(callbackMap, 2));
        // Collections.emptyList() is immutable, and adding to it throws
        // UnsupportedOperationException. extraItems, adRequestCollections, batchCollections and
        // filterItems therefore have to become mutable lists before anything is added to them.
        List extraItems = Collections.emptyList();
        List extraCollections = new ArrayList<>(1);
        extraCollections.add(this.adModule.extraElementsProvider);
        ProviderMap extraMap = new ProviderMap(extraItems, extraCollections);
        extraSetProvider = DoubleCheckProvider.provider(new LazyWrapper(extraMap, 13));
        DoubleCheckProvider adRequestConfigs = DoubleCheckProvider.provider(new CombinedProvider(adRequestProvider, this.configProvider, 19));
        LazyWrapper registryConfigs = new LazyWrapper(this.handlerRegistryProvider, 17);
        List configItems = new ArrayList<>(1);
        List configCollections = new ArrayList<>(1);
        configItems.add(adRequestConfigs);
        configCollections.add(registryConfigs);
        ProviderMap configMap = new ProviderMap(configItems, configCollections);
        this.configSetProvider = DoubleCheckProvider.provider(new LazyWrapper(configMap, 4));
        CoreDependencies sessionDependencies = this.coreDependencies;
        DoubleCheckProvider retryInterceptor = sessionDependencies.interceptorProvider;
        DoubleCheckProvider requestRetries = DoubleCheckProvider.provider(new CombinedProvider(this.requestSource, retryInterceptor, 14));
        IndexedSupplier rewardedRetries = new IndexedSupplier(rewardedProvider, 13);
        LazyWrapper registryRetries = new LazyWrapper(this.handlerRegistryProvider, 14);
        DoubleCheckProvider sessionSettings = this.adModule.settingsProvider;
        ContextBinding sessionContext = sessionDependencies.contextBinding;
        // sessionProvider combines the context binding with module settings. It is read by
        // sessionRetries (15) and preloadSessions (16), and createController tags the session
        // ALTERNATE.
        sessionProvider = DoubleCheckProvider.provider(new SessionFactory(sessionContext, sessionSettings, 6));
        LazyWrapper sessionRetries = new LazyWrapper(sessionProvider, 15);
        List retryItems = new ArrayList<>(3);
        List retryCollections = new ArrayList<>(2);
        retryCollections.add(this.adModule.retryElementsProvider);
        retryItems.add(requestRetries);
        retryItems.add(rewardedRetries);
        retryCollections.add(registryRetries);
        retryItems.add(sessionRetries);
        ProviderMap retryMap = new ProviderMap(retryItems, retryCollections);
        // The retry map is wrapped in a RetryPolicyFactory. retryProvider then combines that
        // factory with the single-item adRequestMap and the core executor.
        RetryPolicyFactory retryPolicyFactory = new RetryPolicyFactory(retryMap);
        DoubleCheckProvider adRequestRetries = DoubleCheckProvider.provider(new CombinedProvider(adRequestProvider, this.configProvider, 13));
        List adRequestItems = new ArrayList<>(1);
        List adRequestCollections = Collections.emptyList();
        adRequestItems.add(adRequestRetries);
        ProviderMap adRequestMap = new ProviderMap(adRequestItems, adRequestCollections);
        DoubleCheckProvider retryExecutor = this.coreDependencies.executorProvider;
        this.retryProvider = DoubleCheckProvider.provider(new TripleProviderFactory(retryPolicyFactory, adRequestMap, retryExecutor, 11));
        // sourceSetProvider is wrapped twice, first as sourceSetWrapper and then inside
        // preloadSources, which is the preload collection. preloadProvider pairs
        // callbackSetProvider with the preload set, so the callback map must already exist.
        DoubleCheckProvider sourceSetWrapper = DoubleCheckProvider.provider(new LazyWrapper(sourceSetProvider, 26));
        LazyWrapper preloadSources = new LazyWrapper(sourceSetWrapper, 24);
        LazyWrapper preloadSessions = new LazyWrapper(sessionProvider, 16);
        List preloadItems = new ArrayList<>(1);
        List preloadCollections = new ArrayList<>(1);
        preloadCollections.add(preloadSources);
        preloadItems.add(preloadSessions);
        ProviderMap preloadMap = new ProviderMap(preloadItems, preloadCollections);
        DoubleCheckProvider preloadSet = DoubleCheckProvider.provider(new LazyWrapper(preloadMap, 8));
        preloadProvider = DoubleCheckProvider.provider(new CombinedProvider(this.callbackSetProvider, preloadSet, 26));
        // listenerSingleton pairs listenerSetProvider with sourceProvider. Its wrapper is the only
        // item of the batch map, which has no collections.
        DoubleCheckProvider listenerSingleton = DoubleCheckProvider.provider(new SingletonFactory(this.listenerSetProvider, this.sourceProvider, 4));
        LazyWrapper batchListeners = new LazyWrapper(listenerSingleton, 21);
        List batchItems = new ArrayList<>(1);
        List batchCollections = Collections.emptyList();
        batchItems.add(batchListeners);
        ProviderMap batchMap = new ProviderMap(batchItems, batchCollections);
        batchSetProvider = DoubleCheckProvider.provider(new LazyWrapper(batchMap, 12));
        DoubleCheckProvider mainFilters = DoubleCheckProvider.provider(new CombinedProvider(mainProvider, sourceFactory, 6));
        LazyWrapper registryFilters = new LazyWrapper(this.handlerRegistryProvider, 22);
        List filterItems = Collections.emptyList();
        List filterCollections = new ArrayList<>(3);
        filterCollections.add(this.adModule.filterElementsProvider);
        filterCollections.add(mainFilters);
        filterCollections.add(registryFilters);
        ProviderMap filterMap = new ProviderMap(filterItems, filterCollections);
        AdComponentModule prefetchModule = this.adModule;
        DoubleCheckProvider filterContext = prefetchModule.contextProvider;
        SourceResultProvider prefetchResults = this.sourceProvider;
        // filteredSources reads the context, a filter map with three collections and no items, and
        // sourceProvider. scheduledResults and contextResults are built from the same context, and
        // all three go to aggregateProvider.
        DoubleCheckProvider filteredSources = DoubleCheckProvider.provider(new TripleProviderFactory(filterContext, filterMap, prefetchResults, 12));
        DoubleCheckProvider scheduleContext = prefetchModule.contextProvider;
        CoreDependencies prefetchDependencies = this.coreDependencies;
        SchedulerProvider prefetchScheduler = prefetchDependencies.schedulerProvider;
        DoubleCheckProvider scheduledResults = DoubleCheckProvider.provider(new TripleProviderFactory(scheduleContext, prefetchScheduler, prefetchResults, 10));
        DoubleCheckProvider resultContext = prefetchModule.contextProvider;
        DoubleCheckProvider contextResults = DoubleCheckProvider.provider(new CombinedProvider(resultContext, scheduledResults, 10));
        DoubleCheckProvider serviceInterceptor = prefetchDependencies.interceptorProvider;
        ServiceProvider interceptedService = new ServiceProvider(serviceHost, serviceInterceptor, 1);
        List serviceItems = new ArrayList<>(1);
        List serviceCollections = new ArrayList<>(1);
        serviceCollections.add(this.adModule.serviceElementsProvider);
        serviceItems.add(interceptedService);
        ProviderMap serviceMap = new ProviderMap(serviceItems, serviceCollections);
        DoubleCheckProvider serviceSet = DoubleCheckProvider.provider(new LazyWrapper(serviceMap, 3));
        DoubleCheckProvider interceptors = this.interceptorSetProvider;
        DoubleCheckProvider listeners = this.listenerSetProvider;
        AdComponentModule layoutModule = this.adModule;
        DoubleCheckProvider layoutProvider = layoutModule.layoutProvider;
        DoubleCheckProvider callbacks = this.callbackSetProvider;
        CoreDependencies aggregateDependencies = this.coreDependencies;
        DoubleCheckProvider aggregateInterceptor = aggregateDependencies.interceptorProvider;
        DoubleCheckProvider requestSet = this.requestSetProvider;
        DoubleCheckProvider prefetch = layoutModule.prefetchProvider;
        DoubleCheckProvider aggregateLogger = aggregateDependencies.loggerProvider;
        DoubleCheckProvider aggregatePackageInfo = aggregateDependencies.packageInfoProvider;
        DoubleCheckProvider aggregateStorage = aggregateDependencies.storageProvider;
        DoubleCheckProvider aggregateCache = aggregateDependencies.cacheProvider;
        DoubleCheckProvider aggregateConfig = aggregateDependencies.configProvider;
        // aggregateProvider takes nineteen providers by position, and almost all of them are typed
        // DoubleCheckProvider. Swapping two of them still compiles but routes the wrong provider,
        // so argument order must match the factory exactly.
        aggregateProvider = DoubleCheckProvider.provider(new AggregateFactory(interceptors, listeners, layoutProvider, callbacks, prefetch, aggregateInterceptor, filteredSources, mainProvider, contextResults, scheduledResults, aggregateLogger, serviceSet, aggregatePackageInfo,
                aggregateStorage, aggregateCache, aggregateConfig, requestSet, this.adStateProvider, this.notifierProvider, 1));
        // rootProvider is the last step because it takes eleven set-level providers built above:
        // interceptors, request, handler, listener, event, retry, prefetch, extra, callback, batch
        // and config.
        rootProvider = DoubleCheckProvider.provider(new ProviderFactory(interceptors, requestSet, handlerSetProvider, listeners, this.eventSetProvider, this.retryProvider, prefetch, extraSetProvider, callbacks, batchSetProvider, this.configSetProvider));
    }

    /**
     * Resolves providers at call time rather than during construction. Each get() or field read is
     * cast to its expected type, so a provider yielding another type raises ClassCastException
     * here. The renderer and logger from environment go through ProvisionChecks.checkNotNull
     * before use.
     */
    public final AdController createController() {
        AppEnvironment environment = this.environment;
        AdRenderer renderer = (AdRenderer) environment.renderer;
        ProvisionChecks.checkNotNull(renderer);
        AdLogger logger = (AdLogger) environment.logger;
        ProvisionChecks.checkNotNull(logger);
        SourceRegistry sourceRegistry = (SourceRegistry) sourceSetProvider.get();
        EventRegistry eventRegistry = (EventRegistry) eventSetProvider.get();
        AdComponentModule adModule = this.adModule;
        ThemeSpec theme = adModule.adConfig.theme;
        ProvisionChecks.checkNotNull(logger);
        LocaleInfo localeInfo = (LocaleInfo) adModule.localeProvider.get();
        DeviceInfo deviceInfo = environment.deviceInfo();
        String label = (String) adModule.labelProvider.get();
        String name = (String) environment.name;
        // The request context combines the logger, the environment name, the locale, device info
        // and the module label.
        RequestContext requestContext = new RequestContext(logger, name, localeInfo, deviceInfo, label);
        RequestSource source = (RequestSource) requestSource.get();
        int setSize = FrozenSet.defaultSize;
        // The handler set holds every handler from adConfig.handlers plus the tracker tagged
        // DEFAULT; the builder's initial size does not cap how many are added.
        FrozenSetBuilder handlersBuilder = new FrozenSetBuilder(2);
        handlersBuilder.addAll(adModule.adConfig.handlers);
        Tracker tracker = (Tracker) adModule.trackerProvider.get();
        EntryTag defaultTag = EntryTags.DEFAULT;
        ProvisionChecks.checkNotNull(defaultTag);
        handlersBuilder.add(new TaggedEntry(tracker, defaultTag));
        FrozenSet handlers = handlersBuilder.build();
        HandlerSet handlerSet = new HandlerSet(handlers);
        RewardedRegistry rewardedRegistry = (RewardedRegistry) this.rewardedSetProvider.get();
        ControllerDependencies dependencies = new ControllerDependencies(renderer, logger, sourceRegistry, eventRegistry, theme, requestContext, source, handlerSet, rewardedRegistry);
        Context context = (Context) adModule.contextProvider.get();
        ServiceRegistry serviceRegistry = this.serviceHost;
        HostBinding hostBinding = (HostBinding) serviceRegistry.hostBinding;
        // The session set starts with the handlers that serviceHost returns for the resolved
        // handler registry, which must be non-null. The service binding and the session are then
        // added, both tagged ALTERNATE.
        FrozenSetBuilder sessionBuilder = new FrozenSetBuilder(3);
        Set registryHandlers = serviceRegistry.handlersFor((HandlerRegistry) handlerRegistryProvider.get());
        ProvisionChecks.checkNotNull(registryHandlers);
        sessionBuilder.addAll(registryHandlers);
        ServiceBinding serviceBinding = (ServiceBinding) serviceBindingProvider.get();
        EntryTag alternateTag = EntryTags.ALTERNATE;
        sessionBuilder.add(new TaggedEntry(serviceBinding, alternateTag));
        Session session = (Session) this.sessionProvider.get();
        sessionBuilder.add(new TaggedEntry(session, alternateTag));
        FrozenSet sessionEntries = sessionBuilder.build();
        SessionHandlers sessionHandlers = new SessionHandlers(sessionEntries);
        RetryHandler retryHandler = (RetryHandler) retryProvider.get();
        LayoutSpec layoutSpec = (LayoutSpec) adModule.layoutProvider.get();
        ListenerFactory listenerFactory = (ListenerFactory) this.listenerFactoryProvider.get();
        ProvisionChecks.checkNotNull(logger);
        UserSettings userSettings = (UserSettings) coreDependencies.userSettingsProvider.get();
        TextStyle textStyle = (TextStyle) adModule.textStyleProvider.get();
        HostConfig hostConfig = (HostConfig) serviceRegistry.hostConfig;
        // The host binding from serviceHost is cast to HostController, so it must be one.
        HostController hostController = (HostController) hostBinding;
        return new AdController(dependencies, context, hostController, hostConfig, sessionHandlers, retryHandler, layoutSpec, listenerFactory, logger, userSettings, textStyle);
    }
}
