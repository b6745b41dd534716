/*
 * Wires a fixed graph of providers in the constructor, then assembles a Pipeline from them on each
 * build call. Each stage is built from injected providers, settings slots and earlier stages,
 * mostly wrapped by DoubleCheckProvider.of. ProviderMap instances group two ordered lists of
 * providers. Stages are shared by reference, so one instance such as pipelineStage or lockStage
 * feeds several later stages. build reads values from eight stored stages and from the injected
 * parts. It casts each value to its expected type and combines them into the request, executor,
 * tracker and retry objects handed to the Pipeline.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ServiceGraph extends Checks {
    /**
     * build also reads these five injected parts directly, besides the stages built from them
     * here.
     */
    public final CoreDependencies options;
    public final AdRenderingComponent settings;
    public final SerialExecutor2 context;
    public final MultiHandler handler;
    public final WorkLogger transport;
    /**
     * Built once from context and passed into many stages, so they all hold this one
     * SourceResultProvider.
     */
    public final SourceResultProvider scheduler;
    /**
     * build calls get on routerStage, playbackStage, clockStage, mediaResolver, lockStage,
     * primaryResolver, loaderStage and timelineStage; the other stage fields are assigned here
     * and, where used, feed later stages.
     */
    public final DoubleCheckProvider sourceStage;
    public final DoubleCheckProvider decoderStage;
    public final DoubleCheckProvider mixerStage;
    public final DoubleCheckProvider routerStage;
    public final DoubleCheckProvider clockStage;
    public final DoubleCheckProvider bufferStage;
    public final DoubleCheckProvider queueStage;
    public final DoubleCheckProvider writerStage;
    public final ResponseSupplier listenerChain;
    public final DoubleCheckProvider pipelineStage;
    /**
     * errorStage and retryStage are plain IndexedSupplier objects, not DoubleCheckProvider
     * wrappers, which is why their fields have that type.
     */
    public final IndexedSupplier errorStage;
    public final IndexedSupplier retryStage;
    public final DoubleCheckProvider cacheStage;
    public final DoubleCheckProvider fallbackStage;
    public final DoubleCheckProvider dispatchStage;
    public final DoubleCheckProvider commitStage;
    public final DoubleCheckProvider lockStage;
    public final DoubleCheckProvider primaryResolver;
    public final DoubleCheckProvider secondaryResolver;
    public final DoubleCheckProvider metadataStage;
    public final DoubleCheckProvider mediaResolver;
    public final DoubleCheckProvider sessionStage;
    public final DoubleCheckProvider playbackStage;
    public final DoubleCheckProvider rendererStage;
    public final DoubleCheckProvider trackStage;
    public final DoubleCheckProvider selectorStage;
    public final DoubleCheckProvider loaderStage;
    public final DoubleCheckProvider timelineStage;
    public final DoubleCheckProvider outputStage;
    public final DoubleCheckProvider eventStage;

    /**
     * Statement order is dependency order: each local or field is created before the first stage
     * that takes it, and moving a line above its input would not compile. Every final field from
     * scheduler down to eventStage must be assigned exactly once here.
     */
    public ServiceGraph(CoreDependencies options, AdRenderingComponent settings, SerialExecutor2 context, MultiHandler handler, WorkLogger transport) {
        this.options = options;
        this.settings = settings;
        new SwitchingFactory(11, (byte) 0);
        this.context = context;
        this.handler = handler;
        this.transport = transport;
        new SwitchingFactory(10, (byte) 0);
        new SwitchingFactory(12, (byte) 0);
        this.scheduler = new SourceResultProvider(context);
        DoubleCheckProvider consentProvider = settings.consentProvider;
        ObjectSupplier baseSupplier = options.baseSupplier;
        // sourceStage pairs the settings' consentProvider with the scheduler. It is reused by two
        // IndexedSupplier views: provider (19) for routerStage's map and provider21 (20) for
        // playbackStage's map.
        sourceStage = DoubleCheckProvider
                .of(new CombinedProvider(consentProvider, this.scheduler, 23));
        DoubleCheckProvider provider = DoubleCheckProvider.of(new IndexedSupplier(sourceStage, 19));
        DoubleCheckProvider provider1 = DoubleCheckProvider.of(new FactoryProvider(options.sourceSupplier, 19));
        decoderStage = DoubleCheckProvider.of(new FactoryProvider(this.scheduler, 20));
        ObjectSupplier defaultDispatcher = ResultDispatcher2.defaultDispatcher;
        // provider2 is shared: provider4 and provider5 both wrap it, and both then feed mixerStage
        // together with provider1.
        DoubleCheckProvider provider2 = DoubleCheckProvider
                .of(new ComponentFactory4(options.networkProvider, decoderStage, defaultDispatcher, 4));
        DoubleCheckProvider provider4 = DoubleCheckProvider
                .of(new CombinedProvider(options.contextHolder, provider2, 2));
        DoubleCheckProvider provider5 = DoubleCheckProvider
                .of(new CombinedProvider(provider2, provider1, 3));
        // mixerStage and decoderStage are combined again later by provider6, provider14 and
        // provider27 with different integers, each holding these same two instances.
        mixerStage = DoubleCheckProvider
                .of(new ProviderFactory2(provider1, provider4, options.clockProvider, provider5, options.logProvider, 0));
        DoubleCheckProvider provider6 = DoubleCheckProvider
                .of(new CombinedProvider(mixerStage, decoderStage, 5));
        int newId = ProviderMap.newId;
        // Capacities match the adds: list gets one entry (provider) and list1 gets three (slotR,
        // slotS, provider6). Each list's order is its add order, not the grouping of statements.
        List list = new ArrayList<>(1);
        List list1 = new ArrayList<>(3);
        list1.add(settings.slotR);
        list1.add(settings.slotS);
        list.add(provider);
        list1.add(provider6);
        ProviderMap map = new ProviderMap(list, list1);
        routerStage = DoubleCheckProvider.of(new IndexedSupplier(map, 26));
        // clockStage starts from the fixed ParcelWriter.defaultWriter and is paired with
        // options.clockProvider here and by six more CombinedProvider stages below. build reads it
        // as a TimeoutPolicy.
        this.clockStage = DoubleCheckProvider.of(ParcelWriter.defaultWriter);
        this.bufferStage = DoubleCheckProvider.of(new CombinedProvider(this.clockStage, options.clockProvider, 12));

        // Both factories are built from the injected context. listenerFactory is shared by
        // pipelineStage, cacheStage and fallbackStage, while notifierFactory goes only to
        // provider8.
        ListenerFactory listenerFactory = new ListenerFactory(context);
        NotifierFactory notifierFactory = new NotifierFactory(context);

        ContextHolder3 contextHolder;
        // This inline assignment, and those below (configSupplier, bufferProvider, clockProvider,
        // selectorProvider, clockStageRef), captures a reference in a local so later stages reuse
        // the same object.
        DoubleCheckProvider provider7 = DoubleCheckProvider
                .of(new ComponentSupplier(contextHolder = options.contextHolder, 9));
        this.queueStage = DoubleCheckProvider.of(GeneralUtils.sixCounter);

        DoubleCheckProvider configSupplier;
        // writerStage is also passed, by reference, into outputStage at the end.
        writerStage = DoubleCheckProvider.of(new ServiceFactory7(contextHolder, options.primaryDriver, provider7, this.queueStage, options.secondaryDriver, configSupplier = options.configSupplier, 0));
        SourceResultProvider scheduler = this.scheduler;
        AdRenderingComponent settings1 = this.settings;
        DoubleCheckProvider primaryFlags = settings1.primaryFlags;
        DoubleCheckProvider bufferProvider;
        DoubleCheckProvider provider8 = DoubleCheckProvider
                .of(new ServiceFactory7(bufferProvider = options.bufferProvider, options.queueProvider, scheduler, notifierFactory, writerStage, primaryFlags, 11));
        // requestHandler and listenerChain both wrap handler; listenerChain feeds both
        // pipelineStage and dispatchStage.
        RequestHandler3 requestHandler = new RequestHandler3(handler, 0);
        listenerChain = new ResponseSupplier(handler);
        DoubleCheckProvider clockProvider;
        // pipelineStage takes the most inputs, including provider8 and listenerChain.
        // IndexedSupplier wraps this same object six times (12, 14, 11, 16, 15, 13): for
        // errorStage and for the maps of commitStage, metadataStage, mediaResolver, playbackStage
        // and the loader retry policy.
        pipelineStage = DoubleCheckProvider.of(new ComponentProvider(contextHolder, clockProvider = options.clockProvider, configSupplier, listenerFactory, scheduler, settings1.historyHolder, provider8, requestHandler, listenerChain, options.timerProvider, settings1.jsonAdapter, settings1.primaryFlags, settings1.slotW, 1));
        errorStage = new IndexedSupplier(pipelineStage, 12);

        // retryStage wraps the scheduler paired with options.commitProvider; errorStage and
        // retryStage both end up in secondaryResolver's map.
        DoubleCheckProvider provider9 = DoubleCheckProvider
                .of(new CombinedProvider(scheduler, options.commitProvider, 1));
        retryStage = new IndexedSupplier(provider9, 22);

        DoubleCheckProvider selectorProvider;
        // cacheStage and fallbackStage share contextHolder, selectorProvider, listenerFactory,
        // scheduler and bufferProvider. cacheStage adds writerProvider, and fallbackStage adds
        // drmProvider and layoutCache. CombinedProvider recombines the pair four times (21, 20,
        // 19, 13).
        cacheStage = DoubleCheckProvider.of(new ServiceFactory7(contextHolder, selectorProvider = options.selectorProvider, options.writerProvider, listenerFactory, scheduler, bufferProvider, 4));

        fallbackStage = DoubleCheckProvider.of(new ServiceFactory8(contextHolder, selectorProvider, listenerFactory, scheduler, bufferProvider, options.drmProvider, settings1.layoutCache, 2));
        DoubleCheckProvider provider10 = DoubleCheckProvider
                .of(new CombinedProvider(cacheStage, fallbackStage, 21));
        DoubleCheckProvider clockStageRef;
        DoubleCheckProvider provider11 = DoubleCheckProvider
                .of(new CombinedProvider(clockStageRef = this.clockStage, clockProvider, 15));
        DoubleCheckProvider provider12 = DoubleCheckProvider
                .of(new CombinedProvider(clockStageRef, clockProvider, 18));
        // map1 holds provider12 first and slotB0 second. provider13 pairs it with the scheduler,
        // and supplier (0) carries it into commitStage's map.
        List list2 = new ArrayList<>(1);
        List list3 = new ArrayList<>(1);
        list3.add(this.settings.slotB0);
        list2.add(provider12);
        ProviderMap map1 = new ProviderMap(list2, list3);
        SourceResultProvider scheduler1 = this.scheduler;
        DoubleCheckProvider provider13 = DoubleCheckProvider.of(new CombinedProvider(map1, scheduler1, 24));
        IndexedSupplier supplier = new IndexedSupplier(provider13, 0);
        IndexedSupplier supplier1 = new IndexedSupplier(pipelineStage, 14);
        DoubleCheckProvider provider14 = DoubleCheckProvider
                .of(new CombinedProvider(mixerStage, decoderStage, 4));
        CoreDependencies options1 = this.options;
        ContextHolder3 contextHolder1 = options1.contextHolder;
        ObjectSupplier assertionsProvider = Assertions.assertionsProvider;
        // dispatchStage is built from contextHolder, listenerChain, scheduler, networkProvider and
        // the assertions provider. LazyWrapper wraps it three times (18, 19, 20) for the
        // commitStage, playbackStage and rendererStage maps.
        dispatchStage = DoubleCheckProvider.of(new ProviderFactory2(contextHolder1, listenerChain, scheduler1, options1.networkProvider, assertionsProvider, 1));
        LazyWrapper wrapper = new LazyWrapper(dispatchStage, 18);
        // list4 ends with seven entries in this order: slotX, slotY, provider10, provider11,
        // supplier, supplier1, wrapper. list5 holds slotZ, slotA0 and provider14, matching
        // capacities 7 and 3.
        List list4 = new ArrayList<>(7);
        List list5 = new ArrayList<>(3);
        list4.add(this.settings.slotX);
        list4.add(this.settings.slotY);
        list5.add(this.settings.slotZ);
        list5.add(this.settings.slotA0);
        list4.add(provider10);
        list4.add(provider11);
        list4.add(supplier);
        list4.add(supplier1);
        list5.add(provider14);
        list4.add(wrapper);
        ProviderMap map2 = new ProviderMap(list4, list5);
        commitStage = DoubleCheckProvider.of(new IndexedSupplier(map2, 25));

        // lockStage takes commitStage and so depends on every provider in map2. build calls
        // lockStage.get() for the handler set. ProviderWrapper or LazyWrapper views of it feed
        // secondaryResolver, selectorStage, the loader retry policy and provider28.
        ClockSource clockSource = new ClockSource(context);
        CoreDependencies options2 = this.options;
        DoubleCheckProvider configSupplier1 = options2.configSupplier;
        lockStage = DoubleCheckProvider.of(new ComponentFactory3(commitStage, this.scheduler, configSupplier1, clockSource, 6));
        ProviderWrapper providerWrapper = new ProviderWrapper(handler, lockStage, 0);
        ConstSupplier frameCache = this.settings.frameCache;
        ContextHolder3 contextHolder2;
        // primaryResolver combines a ContextSupplier over contextHolder and frameCache with
        // listenerProvider and a HolderValueSupplier on handler. build reads a CancelToken from
        // it.
        ContextSupplier contextSupplier = new ContextSupplier(contextHolder2 = options2.contextHolder, frameCache);
        HolderValueSupplier valueSupplier = new HolderValueSupplier(handler);
        primaryResolver = DoubleCheckProvider.of(new ProviderFactory2(contextSupplier, contextHolder2, options2.listenerProvider, valueSupplier, assertionsProvider, 2));
        LazyWrapper wrapper1 = new LazyWrapper(primaryResolver, 23);
        // list6 gets five entries (slotT, bufferStage, errorStage, retryStage, wrapper1) and list7
        // gets three (slotU, slotV, providerWrapper).
        List list6 = new ArrayList<>(5);
        List list7 = new ArrayList<>(3);
        list6.add(this.settings.slotT);
        list7.add(this.settings.slotU);
        list7.add(this.settings.slotV);
        list6.add(this.bufferStage);
        list6.add(errorStage);
        list6.add(retryStage);
        list7.add(providerWrapper);
        list6.add(wrapper1);
        ProviderMap map3 = new ProviderMap(list6, list7);
        secondaryResolver = DoubleCheckProvider.of(new IndexedSupplier(map3, 27));
        // metadataStage's map holds slotC0, slotD0, provider15, provider16 and supplier2 first,
        // and slotE0, slotF0 and provider18 second. provider18 wraps metadataProvider paired with
        // frameCache.
        DoubleCheckProvider provider15 = DoubleCheckProvider
                .of(new CombinedProvider(cacheStage, fallbackStage, 20));
        CoreDependencies options3 = this.options;
        DoubleCheckProvider clockProvider1 = options3.clockProvider;
        DoubleCheckProvider provider16 = DoubleCheckProvider
                .of(new CombinedProvider(this.clockStage, clockProvider1, 11));
        ConstSupplier frameCache1 = this.settings.frameCache;
        DoubleCheckProvider provider17 = DoubleCheckProvider
                .of(new CombinedProvider(options3.metadataProvider, frameCache1, 9));
        DoubleCheckProvider provider18 = DoubleCheckProvider
                .of(new IndexedSupplier(provider17, 18));
        IndexedSupplier supplier2 = new IndexedSupplier(pipelineStage, 11);
        List list8 = new ArrayList<>(5);
        List list9 = new ArrayList<>(3);
        list8.add(this.settings.slotC0);
        list8.add(this.settings.slotD0);
        list9.add(this.settings.slotE0);
        list9.add(this.settings.slotF0);
        list8.add(provider15);
        list8.add(provider16);
        list9.add(provider18);
        list8.add(supplier2);
        ProviderMap map4 = new ProviderMap(list8, list9);
        this.metadataStage = DoubleCheckProvider.of(new IndexedSupplier(map4, 24));
        // mediaResolver reaches pipelineStage through supplier3; build casts its value to
        // ViewStateHolder.
        IndexedSupplier supplier3 = new IndexedSupplier(pipelineStage, 16);
        List list10 = new ArrayList<>(1);
        List list11 = new ArrayList<>(1);
        list11.add(this.settings.slotG0);
        list10.add(supplier3);
        ProviderMap map5 = new ProviderMap(list10, list11);
        this.mediaResolver = DoubleCheckProvider.of(new LazyWrapper(map5, 9));
        DoubleCheckProvider queueProvider = this.options.queueProvider;
        DoubleCheckProvider provider19 = DoubleCheckProvider
                .of(new CombinedProvider(this.scheduler, queueProvider, 25));
        IndexedSupplier supplier4 = new IndexedSupplier(provider19, 10);
        List list12 = new ArrayList<>(1);
        List list13 = new ArrayList<>(1);
        list13.add(this.settings.slotH0);
        list12.add(supplier4);
        ProviderMap map6 = new ProviderMap(list12, list13);
        DoubleCheckProvider.of(new LazyWrapper(map6, 11));
        // sessionStage holds one clockStage pairing plus slotI0, and is used again only as an
        // input to outputStage.
        DoubleCheckProvider clockProvider2 = this.options.clockProvider;
        DoubleCheckProvider provider20 = DoubleCheckProvider
                .of(new CombinedProvider(this.clockStage, clockProvider2, 22));
        List list14 = new ArrayList<>(1);
        List list15 = new ArrayList<>(1);
        list15.add(this.settings.slotI0);
        list14.add(provider20);
        ProviderMap map7 = new ProviderMap(list14, list15);
        this.sessionStage = DoubleCheckProvider.of(new LazyWrapper(map7, 10));
        // playbackStage's map has eight entries first (slotJ0, slotL0, slotM0, slotQ0, provider21,
        // supplier5, wrapper2, factory) and four second (slotK0, slotN0, slotO0, slotP0). build
        // casts its value to SetRefreshHandler.
        DoubleCheckProvider provider21 = DoubleCheckProvider.of(new IndexedSupplier(sourceStage, 20));
        IndexedSupplier supplier5 = new IndexedSupplier(pipelineStage, 15);
        LazyWrapper wrapper2 = new LazyWrapper(dispatchStage, 19);
        AdRenderingComponent settings2 = this.settings;
        DoubleCheckProvider consentProvider1 = settings2.consentProvider;
        NetworkModule networkProvider = this.options.networkProvider;
        ComponentFactory3 factory = new ComponentFactory3(consentProvider1, networkProvider, this.scheduler, settings2.frameCache, 7);
        List list16 = new ArrayList<>(8);
        List list17 = new ArrayList<>(4);
        list16.add(this.settings.slotJ0);
        list17.add(this.settings.slotK0);
        list16.add(this.settings.slotL0);
        list16.add(this.settings.slotM0);
        list17.add(this.settings.slotN0);
        list17.add(this.settings.slotO0);
        list17.add(this.settings.slotP0);
        list16.add(this.settings.slotQ0);
        list16.add(provider21);
        list16.add(supplier5);
        list16.add(wrapper2);
        list16.add(factory);
        ProviderMap map8 = new ProviderMap(list16, list17);
        playbackStage = DoubleCheckProvider.of(new IndexedSupplier(map8, 28));
        // rendererStage reaches secondaryResolver through provider22 and supplier6, so it must
        // come after secondaryResolver. It feeds outputStage and eventStage.
        DoubleCheckProvider provider22 = DoubleCheckProvider
                .of(new FactoryProvider(secondaryResolver, 29));
        IndexedSupplier supplier6 = new IndexedSupplier(provider22, 17);
        DoubleCheckProvider clockProvider3 = this.options.clockProvider;
        DoubleCheckProvider provider23 = DoubleCheckProvider
                .of(new CombinedProvider(this.clockStage, clockProvider3, 17));
        LazyWrapper wrapper3 = new LazyWrapper(dispatchStage, 20);
        List list18 = new ArrayList<>(3);
        List list19 = new ArrayList<>(1);
        list19.add(this.settings.slotS0);
        list18.add(supplier6);
        list18.add(provider23);
        list18.add(wrapper3);
        ProviderMap map9 = new ProviderMap(list18, list19);
        this.rendererStage = DoubleCheckProvider.of(new LazyWrapper(map9, 2));
        // trackStage's map has an empty, immutable first list from Collections.emptyList() and
        // only slotT0 in the second.
        List list20 = Collections.emptyList();
        List list21 = new ArrayList<>(1);
        list21.add(this.settings.slotT0);
        ProviderMap map10 = new ProviderMap(list20, list21);
        trackStage = DoubleCheckProvider.of(new LazyWrapper(map10, 13));
        DoubleCheckProvider provider24 = DoubleCheckProvider
                .of(new CombinedProvider(cacheStage, fallbackStage, 19));
        LazyWrapper wrapper4 = new LazyWrapper(lockStage, 17);
        List list22 = new ArrayList<>(1);
        List list23 = new ArrayList<>(1);
        list22.add(provider24);
        list23.add(wrapper4);
        ProviderMap map11 = new ProviderMap(list22, list23);
        this.selectorStage = DoubleCheckProvider.of(new LazyWrapper(map11, 4));
        CoreDependencies options4 = this.options;
        DoubleCheckProvider clockProvider4 = options4.clockProvider;
        DoubleCheckProvider provider25 = DoubleCheckProvider
                .of(new CombinedProvider(this.clockStage, clockProvider4, 14));
        IndexedSupplier supplier7 = new IndexedSupplier(pipelineStage, 13);
        LazyWrapper wrapper5 = new LazyWrapper(lockStage, 14);
        DoubleCheckProvider primaryFlags1 = this.settings.primaryFlags;
        // loaderStage is built from contextHolder and primaryFlags alone. build reads a
        // CompletionSignal from it, and wrapper6 and wrapper9 carry it into the retry policy and
        // eventStage maps.
        loaderStage = DoubleCheckProvider.of(new RetryProvider(options4.contextHolder, primaryFlags1, 6));
        LazyWrapper wrapper6 = new LazyWrapper(loaderStage, 15);
        List list24 = new ArrayList<>(3);
        List list25 = new ArrayList<>(2);
        list25.add(this.settings.slotU0);
        list24.add(provider25);
        list24.add(supplier7);
        list25.add(wrapper5);
        list24.add(wrapper6);
        ProviderMap map12 = new ProviderMap(list24, list25);
        // retryPolicy takes map12, which holds provider25, supplier7 and wrapper6 first, and
        // slotU0 and wrapper5 second.
        RetryPolicy2 retryPolicy = new RetryPolicy2(map12);
        DoubleCheckProvider provider26 = DoubleCheckProvider
                .of(new CombinedProvider(cacheStage, fallbackStage, 13));
        List list26 = new ArrayList<>(1);
        List list27 = Collections.emptyList();
        list26.add(provider26);
        ProviderMap map13 = new ProviderMap(list26, list27);
        DoubleCheckProvider configSupplier2 = this.options.configSupplier;
        // timelineStage pairs that retry policy with map13, whose second list is empty, and with
        // the config supplier. build casts its value to DelayedRetryTask.
        this.timelineStage = DoubleCheckProvider.of(new ComponentFactory4(retryPolicy, map13, configSupplier2, 11));
        DoubleCheckProvider provider27 = DoubleCheckProvider
                .of(new CombinedProvider(mixerStage, decoderStage, 6));
        LazyWrapper wrapper7 = new LazyWrapper(lockStage, 22);
        List list28 = Collections.emptyList();
        List list29 = new ArrayList<>(3);
        list29.add(this.settings.slotW0);
        list29.add(provider27);
        list29.add(wrapper7);
        ProviderMap map14 = new ProviderMap(list28, list29);
        AdRenderingComponent settings3 = this.settings;
        DoubleCheckProvider consentProvider2 = settings3.consentProvider;
        SourceResultProvider scheduler2 = this.scheduler;
        DoubleCheckProvider provider28 = DoubleCheckProvider.of(new ComponentFactory4(consentProvider2, map14, scheduler2, 12));
        CoreDependencies options5 = this.options;
        NetworkModule networkProvider1 = options5.networkProvider;
        DoubleCheckProvider consentProvider3;
        // provider29 is used twice: it is wrapped by provider30 together with consentProvider, and
        // it is passed directly to outputStage, so both refer to one object.
        DoubleCheckProvider provider29 = DoubleCheckProvider.of(new ComponentFactory4(consentProvider3 = settings3.consentProvider, networkProvider1, scheduler2, 10));
        DoubleCheckProvider provider30 = DoubleCheckProvider
                .of(new CombinedProvider(consentProvider3, provider29, 10));
        ProviderWrapper providerWrapper1 = new ProviderWrapper(handler, options5.clockProvider, 1);
        List list30 = new ArrayList<>(1);
        List list31 = new ArrayList<>(1);
        list31.add(this.settings.slotX0);
        list30.add(providerWrapper1);
        ProviderMap map15 = new ProviderMap(list30, list31);
        DoubleCheckProvider provider31 = DoubleCheckProvider.of(new LazyWrapper(map15, 3));
        AdRenderingComponent settings4 = this.settings;
        DoubleCheckProvider compatProvider = settings4.compatProvider;

        CoreDependencies options6 = this.options;
        DoubleCheckProvider clockProvider5 = options6.clockProvider;
        // outputStage's 19 provider arguments are matched by position only, so swapping two
        // same-typed arguments can still compile; keep their order aligned with AggregateFactory's
        // parameters.
        outputStage = DoubleCheckProvider.of(new AggregateFactory(this.metadataStage, secondaryResolver, compatProvider, this.rendererStage, settings4.slotR0, clockProvider5, provider28, mixerStage, provider30, provider29, options6.timerProvider, provider31, options6.bufferProvider, options6.queueProvider, options6.writerProvider, options6.drmProvider, this.sessionStage, writerStage, this.queueStage, 1));
        // routerStage is wrapped twice, by provider32 and then wrapper8, before joining
        // loaderStage in map16. eventStage pairs that map's provider with rendererStage.
        DoubleCheckProvider provider32 = DoubleCheckProvider.of(new LazyWrapper(routerStage, 26));
        LazyWrapper wrapper8 = new LazyWrapper(provider32, 24);
        LazyWrapper wrapper9 = new LazyWrapper(loaderStage, 16);
        List list32 = new ArrayList<>(1);
        List list33 = new ArrayList<>(1);
        list33.add(wrapper8);
        list32.add(wrapper9);
        ProviderMap map16 = new ProviderMap(list32, list33);
        DoubleCheckProvider provider33 = DoubleCheckProvider.of(new LazyWrapper(map16, 8));
        eventStage = DoubleCheckProvider.of(new CombinedProvider(this.rendererStage, provider33, 26));
    }

    /**
     * Builds a new pipeline from the component's providers.
     */
    public final Pipeline build() {
        // channelHandle and networkTransport are cast from fields of the injected context, so it
        // must already hold objects of these types.
        SerialExecutor2 context = this.context;
        ChannelHandle channelHandle = (ChannelHandle) context.channelHandle;
        ArgChecks.checkNotNull(channelHandle);
        NetworkTransport networkTransport = (NetworkTransport) context.networkTransport;
        ArgChecks.checkNotNull(networkTransport);
        CopySet copySet = (CopySet) routerStage.get();
        SetRefreshHandler refreshHandler = (SetRefreshHandler) playbackStage.get();
        AdRenderingComponent settings = this.settings;
        ErrorReporter2 errorReporter = settings.storageSource.errorReporter;
        ArgChecks.checkNotNull(networkTransport);
        // SessionKey combines networkTransport, the context label, the cached store, the slot info
        // and the String from secondaryFlags; a new key is made on every build call.
        CacheStore cacheStore = (CacheStore) settings.cacheStore.get();
        AdSlotInfo slotInfo = context.slotInfo();
        String flags = (String) settings.secondaryFlags.get();
        String label = (String) context.label;
        SessionKey sessionKey = new SessionKey(networkTransport, label, cacheStore, slotInfo, flags);
        TimeoutPolicy timeoutPolicy = (TimeoutPolicy) clockStage.get();
        int defaultSize = ImmutableCollection.defaultSize;
        // ResultHolder's bindings are the storageSource clock entries followed by one KeyBinding
        // that ties the AdRequest to AppExecutors.defaultExecutor.
        CollectionBuilder builder = new CollectionBuilder(2);
        builder.addAll(settings.storageSource.clock);
        AdRequest adRequest = (AdRequest) settings.dataStore.get();
        Executor2 defaultExecutor = AppExecutors.defaultExecutor;
        ArgChecks.checkNotNull(defaultExecutor);
        builder.add(new KeyBinding(adRequest, defaultExecutor));
        ImmutableCollection bindings = builder.build();
        ResultHolder resultHolder = new ResultHolder(bindings);
        ViewStateHolder viewStateHolder = (ViewStateHolder) this.mediaResolver.get();
        // Four of the nine parts come from get() on routerStage, playbackStage, clockStage and
        // mediaResolver.
        AdRequest2 request = new AdRequest2(channelHandle, networkTransport, copySet, refreshHandler, errorReporter, sessionKey, timeoutPolicy, resultHolder, viewStateHolder);
        // The consentProvider value is cast to an Android Context, so that provider must yield
        // one.
        Context appContext = (Context) settings.consentProvider.get();
        MultiHandler handler = this.handler;
        // handler.host is cast to WebViewHost here and later to AdInstance, so it must be both; a
        // mismatch throws ClassCastException at the first cast that fails.
        WebViewHost host = (WebViewHost) handler.host;
        int value = transport.value;

        CoreDependencies options = this.options;
        EventRecorder recorder = (EventRecorder) options.writerProvider.get();
        ChannelHandle channelHandle1 = (ChannelHandle) context.channelHandle;
        ArgChecks.checkNotNull(channelHandle1);
        StateCallback stateCallback = (StateCallback) options.drmProvider.get();
        // A fresh SerialExecutor2 is made on each build from the recorder, channel handle and
        // state callback. It is separate from the injected context, which has the same type.
        SerialExecutor2 executor = new SerialExecutor2(recorder, channelHandle1, stateCallback, 4, false);
        // The tracker's bindings are the handler set for lockStage's snapshot, then the cancel
        // token and the completion signal. Both of those are bound to AppExecutors.mainExecutor,
        // unlike ResultHolder's default executor.
        CollectionBuilder builder1 = new CollectionBuilder(3);
        Set set = handler.handlersFor((Snapshot) lockStage.get());
        ArgChecks.checkNotNull(set);
        builder1.addAll(set);
        CancelToken cancelToken = (CancelToken) primaryResolver.get();
        Executor2 mainExecutor = AppExecutors.mainExecutor;
        builder1.add(new KeyBinding(cancelToken, mainExecutor));
        CompletionSignal signal = (CompletionSignal) this.loaderStage.get();
        builder1.add(new KeyBinding(signal, mainExecutor));

        ImmutableCollection bindings1 = builder1.build();
        AdStateTracker tracker = new AdStateTracker(bindings1);
        DelayedRetryTask retryTask = (DelayedRetryTask) this.timelineStage.get();
        ConsentStore stateNotifier = ((AppStateManager) options.appStateProvider.get()).stateNotifier;
        AdInstance adInstance = (AdInstance) host;
        ContentLoader2 loader = (ContentLoader2) handler.loader;

        // Each call returns a new Pipeline with a newly built request, executor and tracker.
        // Whether the provider-supplied parts are shared across calls depends on those providers.
        return new Pipeline(request, appContext, adInstance, value, executor, loader, tracker, retryTask, stateNotifier);
    }
}
