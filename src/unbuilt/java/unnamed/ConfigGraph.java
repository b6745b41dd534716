/*
 * Builds a large provider graph in its constructor and uses it in build() to assemble an
 * InterstitialAd. The constructor stores four dependency holders, then creates dozens of providers
 * from their members and from one another, most wrapped by DoubleCheckProvider.provider. Several
 * are grouped into ProviderMap instances, each made from an entries list and a sets list. Fields
 * keep the providers that build() or later providers need, while locals hold intermediates used
 * only during construction. build() reads the holders, asks the stored providers for objects,
 * gathers two executor-bound binding sets and passes everything to InterstitialAd.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ConfigGraph extends ArgChecks {
    /**
     * Holder whose core* members (coreNew, coreGoto, coreTry, coreCase and others) feed many
     * providers; build() also reads its coreU and coreImplements.
     */
    public final CoreDependencies nativeState;
    /**
     * Holder of wiring* members; wiringA supplies the Context, and build() also reads
     * wiringHolder, wiringF0, wiringFinal and wiringSwitch.
     */
    public final AdRendererWiring publicState;
    /**
     * Shared with the SourceResultProvider, ListenerFactory, NotifierFactory and ClockSource built
     * here; build() reads its transport, consent, adId and slot.
     */
    public final SerialExecutor2 whileState;
    /**
     * Shared by ResponseSupplier, ValueSupplier4, HolderValueSupplier and both ProviderWrappers;
     * in build() its source, target and setParams supply the ad instance, content loader and a
     * binding set.
     */
    public final MultiHandler importState;
    /**
     * Created once from whileState and passed to many providers below, so they all share this one
     * instance.
     */
    public final SourceResultProvider returnState;
    /**
     * Assigned once in the constructor. build() reads mapProvider, parcelProvider,
     * viewStateProvider, refreshHandlerProvider, instanceofProvider, synchronizedProvider,
     * stateHolderProvider, oneShotListenerProvider and retryTaskProvider; several others are
     * inputs to later providers.
     */
    public final DoubleCheckProvider rootProvider;
    public final DoubleCheckProvider returnProvider;
    public final DoubleCheckProvider graphProvider;
    public final ResponseSupplier responseSupplier;
    public final DoubleCheckProvider mapProvider;
    public final DoubleCheckProvider parcelProvider;
    public final DoubleCheckProvider packageProvider;
    public final DoubleCheckProvider counterProvider;
    public final DoubleCheckProvider abstractProvider;
    public final DoubleCheckProvider componentProvider;
    public final IndexedSupplier indexedSupplier;
    public final IndexedSupplier indexedSupplierB;
    public final DoubleCheckProvider interfaceProvider;
    public final DoubleCheckProvider protectedProvider;
    public final DoubleCheckProvider transientProvider;
    public final DoubleCheckProvider implementsProvider;
    public final DoubleCheckProvider instanceofProvider;
    public final DoubleCheckProvider synchronizedProvider;
    public final DoubleCheckProvider firstSetProvider;
    public final DoubleCheckProvider secondSetProvider;
    public final DoubleCheckProvider viewStateProvider;
    public final DoubleCheckProvider stateSetProvider;
    public final DoubleCheckProvider parcelSetProvider;
    public final DoubleCheckProvider refreshHandlerProvider;
    public final DoubleCheckProvider oneShotListenerProvider;
    public final DoubleCheckProvider lazySetProvider;
    public final DoubleCheckProvider emptySetProvider;
    public final DoubleCheckProvider combinedSetProvider;
    public final DoubleCheckProvider stateHolderProvider;
    public final DoubleCheckProvider retryTaskProvider;
    public final DoubleCheckProvider mergedProvider;
    public final DoubleCheckProvider boundsProvider;

    /**
     * Each provider is built from providers created above it, so a statement must stay below every
     * input it takes.
     */
    public ConfigGraph(CoreDependencies nativeState, AdRendererWiring publicState, SerialExecutor2 whileState, MultiHandler importState) {
        this.nativeState = nativeState;
        this.publicState = publicState;
        new PriorityMarker(11, (byte) 0);
        this.whileState = whileState;
        this.importState = importState;
        new PriorityMarker(10, (byte) 0);
        new PriorityMarker(12, (byte) 0);
        this.returnState = new SourceResultProvider(whileState);
        DoubleCheckProvider contextProvider = publicState.wiringA;
        ObjectSupplier coreP = nativeState.coreP;
        // rootProvider is later indexed twice, with IndexedSupplier arguments 19 and 20, feeding
        // the first ProviderMap and the refresh map.
        rootProvider = DoubleCheckProvider.provider(new CombinedProvider(contextProvider, this.returnState, 23));
        DoubleCheckProvider rootIndexed19 = DoubleCheckProvider.provider(new IndexedSupplier(rootProvider, 19));
        DoubleCheckProvider coreQFactory = DoubleCheckProvider.provider(new FactoryProvider(nativeState.coreQ, 19));
        returnProvider = DoubleCheckProvider.provider(new FactoryProvider(this.returnState, 20));
        ObjectSupplier logger = Logger4.logger;
        DoubleCheckProvider tryFactory = DoubleCheckProvider.provider(new ComponentFactory4(nativeState.coreTry, returnProvider, logger, 4));
        DoubleCheckProvider newCombined = DoubleCheckProvider.provider(new CombinedProvider(nativeState.coreNew, tryFactory, 2));
        DoubleCheckProvider tryQCombined = DoubleCheckProvider.provider(new CombinedProvider(tryFactory, coreQFactory, 3));
        // graphProvider needs coreQFactory, newCombined and tryQCombined, and both of the latter
        // depend on tryFactory, so all must precede it. It is later combined with returnProvider
        // four times under different integer arguments and passed to boundsProvider.
        graphProvider = DoubleCheckProvider.provider(new ProviderFactory2(coreQFactory, newCombined, nativeState.coreGoto, tryQCombined, nativeState.coreBreak, 0));
        DoubleCheckProvider graphCombined5 = DoubleCheckProvider.provider(new CombinedProvider(graphProvider, returnProvider, 5));
        responseSupplier = new ResponseSupplier(importState);
        ProviderMapper mapper = new ProviderMapper(responseSupplier);
        ProviderFactory6 mapperFactory = new ProviderFactory6(mapper, 8);
        int maxSize = ProviderMap.maxSize;
        // List capacities are only initial sizes; ArrayList grows as needed, so a capacity that
        // differs from the item count changes nothing.
        List mapEntries = new ArrayList<>(2);
        List mapSets = new ArrayList<>(3);
        mapSets.add(publicState.wiringT0);
        mapSets.add(publicState.wiringU0);
        // Adds to the two lists are interleaved, but only the order within each list counts:
        // entries become rootIndexed19 then mapperFactory, sets become wiringT0, wiringU0,
        // graphCombined5.
        mapEntries.add(rootIndexed19);
        mapSets.add(graphCombined5);
        mapEntries.add(mapperFactory);
        ProviderMap map = new ProviderMap(mapEntries, mapSets);
        // build() reads mapProvider as the ChannelHandle; it is also wrapped lazily twice for the
        // merged map further down.
        mapProvider = DoubleCheckProvider.provider(new IndexedSupplier(map, 26));
        // ParcelWriter.writer is wrapped once here, then combined with coreGoto under arguments
        // 12, 15, 18, 11, 22, 17 and 14 for different maps; build() reads it directly as the
        // TimeoutPolicy.
        this.parcelProvider = DoubleCheckProvider.provider(ParcelWriter.writer);
        DoubleCheckProvider coreGoto = nativeState.coreGoto;
        this.packageProvider = DoubleCheckProvider.provider(new CombinedProvider(this.parcelProvider, coreGoto, 12));
        ListenerFactory listenerFactory = new ListenerFactory(whileState);
        NotifierFactory notifierFactory = new NotifierFactory(whileState);
        CoreProvider coreNew = nativeState.coreNew;
        DoubleCheckProvider coreNewSupplier = DoubleCheckProvider.provider(new ComponentSupplier(coreNew, 9));
        this.counterProvider = DoubleCheckProvider.provider(GeneralUtils.sixCounter);
        DoubleCheckProvider coreCase = nativeState.coreCase;
        // abstractProvider takes counterProvider and coreNewSupplier, so both must exist first; it
        // feeds packageFactory and boundsProvider.
        abstractProvider = DoubleCheckProvider.provider(new ServiceFactory7(coreNew, nativeState.coreA, coreNewSupplier, this.counterProvider, nativeState.coreB, coreCase, 0));
        DoubleCheckProvider corePackage = nativeState.corePackage;
        // packageFactory depends on abstractProvider and notifierFactory, and is itself an input
        // to componentProvider.
        DoubleCheckProvider packageFactory = DoubleCheckProvider.provider(new ServiceFactory7(corePackage, nativeState.corePrivate, this.returnState, notifierFactory, abstractProvider, publicState.wiringU, 11));
        ValueSupplier4 valueSupplier = new ValueSupplier4(importState, 0);
        // componentProvider takes thirteen inputs plus an integer; it is later indexed six times,
        // with arguments 12, 14, 11, 16, 15 and 13, to supply entries for different maps.
        componentProvider = DoubleCheckProvider.provider(new ComponentProvider(coreNew, coreGoto, coreCase, listenerFactory, this.returnState, publicState.wiringH0, packageFactory, valueSupplier, responseSupplier,
                nativeState.coreFinally, publicState.wiringK0, publicState.wiringU, publicState.wiringZ0, 1));
        // indexedSupplier and indexedSupplierB are not wrapped in DoubleCheckProvider; both become
        // entries of the first ProviderMap.
        indexedSupplier = new IndexedSupplier(componentProvider, 12);
        DoubleCheckProvider instanceofCombined = DoubleCheckProvider.provider(new CombinedProvider(this.returnState, nativeState.coreInstanceof, 1));
        indexedSupplierB = new IndexedSupplier(instanceofCombined, 22);
        DoubleCheckProvider coreI = nativeState.coreI;
        // interfaceProvider and protectedProvider share coreNew, coreI, listenerFactory,
        // returnState and corePackage, and are combined pairwise four times, with arguments 21,
        // 20, 19 and 13.
        interfaceProvider = DoubleCheckProvider.provider(new ServiceFactory7(coreNew, coreI, nativeState.coreAbstract, listenerFactory, this.returnState, corePackage, 4));
        protectedProvider = DoubleCheckProvider.provider(new ServiceFactory8(coreNew, coreI, listenerFactory, this.returnState, corePackage, nativeState.coreElse, publicState.wiringGoto, 2));
        DoubleCheckProvider serviceCombined21 = DoubleCheckProvider.provider(new CombinedProvider(interfaceProvider, protectedProvider, 21));
        DoubleCheckProvider parcelCombined15 = DoubleCheckProvider.provider(new CombinedProvider(this.parcelProvider, coreGoto, 15));
        DoubleCheckProvider parcelCombined18 = DoubleCheckProvider.provider(new CombinedProvider(this.parcelProvider, coreGoto, 18));
        List e0Entries = new ArrayList<>(1);
        List e0Sets = new ArrayList<>(1);
        e0Sets.add(publicState.wiringE0);
        e0Entries.add(parcelCombined18);
        // A map with one entry and one set, combined with returnState and indexed at 0; the result
        // becomes one entry of implementsMap.
        ProviderMap e0Map = new ProviderMap(e0Entries, e0Sets);
        DoubleCheckProvider e0Combined = DoubleCheckProvider.provider(new CombinedProvider(e0Map, this.returnState, 24));
        IndexedSupplier e0Indexed = new IndexedSupplier(e0Combined, 0);
        IndexedSupplier componentIndexed14 = new IndexedSupplier(componentProvider, 14);
        DoubleCheckProvider graphCombined4 = DoubleCheckProvider.provider(new CombinedProvider(graphProvider, returnProvider, 4));
        ObjectSupplier segmentAllocator = Utils.segmentAllocator;
        // transientProvider is lazily wrapped three times, with arguments 18, 19 and 20, for the
        // implements, refresh and lazy maps.
        transientProvider = DoubleCheckProvider.provider(new ProviderFactory2(coreNew, responseSupplier, this.returnState, nativeState.coreTry, segmentAllocator, 1));
        LazyWrapper transientLazy18 = new LazyWrapper(transientProvider, 18);
        List implementsEntries = new ArrayList<>(7);
        List implementsSets = new ArrayList<>(3);
        implementsEntries.add(publicState.wiringA0);
        implementsEntries.add(publicState.wiringB0);
        implementsSets.add(publicState.wiringC0);
        implementsSets.add(publicState.wiringD0);
        implementsEntries.add(serviceCombined21);
        implementsEntries.add(parcelCombined15);
        implementsEntries.add(e0Indexed);
        implementsEntries.add(componentIndexed14);
        implementsSets.add(graphCombined4);
        implementsEntries.add(transientLazy18);
        // Seven entries (wiringA0, wiringB0, serviceCombined21, parcelCombined15, e0Indexed,
        // componentIndexed14, transientLazy18) and three sets (wiringC0, wiringD0,
        // graphCombined4), matching the list capacities.
        ProviderMap implementsMap = new ProviderMap(implementsEntries, implementsSets);
        implementsProvider = DoubleCheckProvider.provider(new IndexedSupplier(implementsMap, 25));
        ClockSource clockSource = new ClockSource(whileState);
        // instanceofProvider depends on implementsProvider, so implementsMap must be complete
        // first; build() passes its result to setParams, and it is also lazily wrapped with
        // arguments 17, 14 and 22.
        instanceofProvider = DoubleCheckProvider.provider(new ComponentFactory3(implementsProvider, this.returnState, coreCase, clockSource, 6));
        ProviderWrapper instanceofWrapper = new ProviderWrapper(importState, instanceofProvider, 0);
        WiringConfig wiringConst = publicState.wiringConst;
        ProviderBinder binder = new ProviderBinder(coreNew, wiringConst);
        HolderValueSupplier holderValueSupplier = new HolderValueSupplier(importState);
        // build() reads synchronizedProvider as the ParamsConsumer; a lazy wrapper of it is the
        // last entry of firstMap.
        synchronizedProvider = DoubleCheckProvider.provider(new ProviderFactory2(binder, coreNew, nativeState.corePublic, holderValueSupplier, segmentAllocator, 2));
        LazyWrapper synchronizedLazy23 = new LazyWrapper(synchronizedProvider, 23);
        List firstEntries = new ArrayList<>(6);
        List firstSets = new ArrayList<>(3);
        firstEntries.add(publicState.wiringV0);
        firstSets.add(publicState.wiringW0);
        firstSets.add(publicState.wiringX0);
        firstEntries.add(publicState.wiringY0);
        firstEntries.add(this.packageProvider);
        firstEntries.add(indexedSupplier);
        firstEntries.add(indexedSupplierB);
        firstSets.add(instanceofWrapper);
        firstEntries.add(synchronizedLazy23);
        // Six entries and three sets; instanceofWrapper is the only set built in this class rather
        // than taken from the wiring holder.
        ProviderMap firstMap = new ProviderMap(firstEntries, firstSets);
        // firstSetProvider must be assigned before oneShotListenerProvider and boundsProvider,
        // which both take it.
        this.firstSetProvider = DoubleCheckProvider.provider(new IndexedSupplier(firstMap, 27));
        DoubleCheckProvider serviceCombined20 = DoubleCheckProvider.provider(new CombinedProvider(interfaceProvider, protectedProvider, 20));
        DoubleCheckProvider parcelCombined11 = DoubleCheckProvider.provider(new CombinedProvider(this.parcelProvider, coreGoto, 11));
        DoubleCheckProvider coreCConfig = DoubleCheckProvider.provider(new CombinedProvider(nativeState.coreC, wiringConst, 9));
        // Combines coreC with wiringConst, then indexes the result at 18 to form a set of
        // secondMap.
        DoubleCheckProvider coreCIndexed = DoubleCheckProvider.provider(new IndexedSupplier(coreCConfig, 18));
        IndexedSupplier componentIndexed11 = new IndexedSupplier(componentProvider, 11);
        List secondEntries = new ArrayList<>(5);
        List secondSets = new ArrayList<>(3);
        secondEntries.add(publicState.wiringF0X);
        secondEntries.add(publicState.wiringG0);
        secondSets.add(publicState.wiringH0X);
        secondSets.add(publicState.wiringI0);
        secondEntries.add(serviceCombined20);
        secondEntries.add(parcelCombined11);
        secondSets.add(coreCIndexed);
        secondEntries.add(componentIndexed11);
        // Five entries (wiringF0X, wiringG0, serviceCombined20, parcelCombined11,
        // componentIndexed11) and three sets (wiringH0X, wiringI0, coreCIndexed).
        ProviderMap secondMap = new ProviderMap(secondEntries, secondSets);
        secondSetProvider = DoubleCheckProvider.provider(new IndexedSupplier(secondMap, 24));
        IndexedSupplier componentIndexed16 = new IndexedSupplier(componentProvider, 16);
        List viewStateEntries = new ArrayList<>(1);
        List viewStateSets = new ArrayList<>(1);
        viewStateSets.add(publicState.wiringJ0);
        viewStateEntries.add(componentIndexed16);
        ProviderMap viewStateMap = new ProviderMap(viewStateEntries, viewStateSets);
        // build() reads viewStateProvider as the ViewStateHolder; it wraps a map with one entry
        // and one set.
        this.viewStateProvider = DoubleCheckProvider.provider(new LazyWrapper(viewStateMap, 9));
        DoubleCheckProvider privateCombined = DoubleCheckProvider.provider(new CombinedProvider(this.returnState, nativeState.corePrivate, 25));
        IndexedSupplier privateIndexed = new IndexedSupplier(privateCombined, 10);
        List stateEntries = new ArrayList<>(1);
        List stateSets = new ArrayList<>(1);
        stateSets.add(publicState.wiringK0X);
        stateEntries.add(privateIndexed);
        ProviderMap stateMap = new ProviderMap(stateEntries, stateSets);
        this.stateSetProvider = DoubleCheckProvider.provider(new LazyWrapper(stateMap, 11));
        DoubleCheckProvider parcelCombined22 = DoubleCheckProvider.provider(new CombinedProvider(this.parcelProvider, coreGoto, 22));
        List parcelEntries = new ArrayList<>(1);
        List parcelSets = new ArrayList<>(1);
        parcelSets.add(publicState.wiringL0);
        parcelEntries.add(parcelCombined22);
        ProviderMap parcelMap = new ProviderMap(parcelEntries, parcelSets);
        // parcelSetProvider wraps a one-entry, one-set map and is passed to boundsProvider.
        this.parcelSetProvider = DoubleCheckProvider.provider(new LazyWrapper(parcelMap, 10));
        DoubleCheckProvider rootIndexed20 = DoubleCheckProvider.provider(new IndexedSupplier(rootProvider, 20));
        IndexedSupplier componentIndexed15 = new IndexedSupplier(componentProvider, 15);
        LazyWrapper transientLazy19 = new LazyWrapper(transientProvider, 19);
        // contextFactory is not wrapped in DoubleCheckProvider and goes into refreshMap directly
        // as its last entry.
        ComponentFactory3 contextFactory = new ComponentFactory3(publicState.wiringA, nativeState.coreTry, this.returnState, wiringConst, 7);
        List refreshEntries = new ArrayList<>(8);
        List refreshSets = new ArrayList<>(4);
        refreshEntries.add(publicState.wiringM0);
        refreshSets.add(publicState.wiringN0);
        refreshEntries.add(publicState.wiringO0);
        refreshEntries.add(publicState.wiringP0);
        refreshSets.add(publicState.wiringQ0);
        refreshSets.add(publicState.wiringR0);
        refreshSets.add(publicState.wiringS0);
        refreshEntries.add(publicState.wiringT0X);
        refreshEntries.add(rootIndexed20);
        refreshEntries.add(componentIndexed15);
        refreshEntries.add(transientLazy19);
        refreshEntries.add(contextFactory);
        // Eight entries and four sets; the four sets all come from the wiring holder.
        ProviderMap refreshMap = new ProviderMap(refreshEntries, refreshSets);
        // build() reads refreshHandlerProvider as the SetRefreshHandler.
        refreshHandlerProvider = DoubleCheckProvider.provider(new IndexedSupplier(refreshMap, 28));
        // Built from firstSetProvider; its indexed form then enters lazyMap, and build() reads it
        // as the OneShotListener.
        this.oneShotListenerProvider = DoubleCheckProvider.provider(new FactoryProvider(this.firstSetProvider, 29));
        IndexedSupplier listenerIndexed = new IndexedSupplier(this.oneShotListenerProvider, 17);
        DoubleCheckProvider parcelCombined17 = DoubleCheckProvider.provider(new CombinedProvider(this.parcelProvider, coreGoto, 17));
        DoubleCheckProvider graphCombined7 = DoubleCheckProvider.provider(new CombinedProvider(graphProvider, returnProvider, 7));
        LazyWrapper transientLazy20 = new LazyWrapper(transientProvider, 20);
        List lazyEntries = new ArrayList<>(3);
        List lazySets = new ArrayList<>(2);
        lazySets.add(publicState.wiringV0X);
        lazyEntries.add(listenerIndexed);
        lazyEntries.add(parcelCombined17);
        lazySets.add(graphCombined7);
        lazyEntries.add(transientLazy20);
        ProviderMap lazyMap = new ProviderMap(lazyEntries, lazySets);
        // lazySetProvider feeds both mergedProvider and boundsProvider, so it must precede them.
        lazySetProvider = DoubleCheckProvider.provider(new LazyWrapper(lazyMap, 2));
        // Collections.emptyList() rejects add calls with UnsupportedOperationException; to give
        // this map an entry, replace it with an ArrayList.
        List emptyEntries = Collections.emptyList();
        List emptySets = new ArrayList<>(1);
        emptySets.add(publicState.wiringW0X);
        ProviderMap emptyMap = new ProviderMap(emptyEntries, emptySets);
        this.emptySetProvider = DoubleCheckProvider.provider(new LazyWrapper(emptyMap, 13));
        DoubleCheckProvider serviceCombined19 = DoubleCheckProvider.provider(new CombinedProvider(interfaceProvider, protectedProvider, 19));
        LazyWrapper instanceofLazy17 = new LazyWrapper(instanceofProvider, 17);
        List combinedEntries = new ArrayList<>(1);
        List combinedSets = new ArrayList<>(1);
        combinedEntries.add(serviceCombined19);
        combinedSets.add(instanceofLazy17);
        ProviderMap combinedMap = new ProviderMap(combinedEntries, combinedSets);
        combinedSetProvider = DoubleCheckProvider.provider(new LazyWrapper(combinedMap, 4));
        DoubleCheckProvider parcelCombined14 = DoubleCheckProvider.provider(new CombinedProvider(this.parcelProvider, coreGoto, 14));
        IndexedSupplier componentIndexed13 = new IndexedSupplier(componentProvider, 13);
        LazyWrapper instanceofLazy14 = new LazyWrapper(instanceofProvider, 14);
        // build() reads stateHolderProvider as the StateHolder; it is also lazily wrapped with
        // arguments 15 and 16 for the retry and merged maps.
        this.stateHolderProvider = DoubleCheckProvider.provider(new SizeSupplier(coreNew, publicState.wiringU, 6));
        LazyWrapper stateHolderLazy15 = new LazyWrapper(this.stateHolderProvider, 15);
        List retryEntries = new ArrayList<>(3);
        List retrySets = new ArrayList<>(2);
        retrySets.add(publicState.wiringX0X);
        retryEntries.add(parcelCombined14);
        retryEntries.add(componentIndexed13);
        retrySets.add(instanceofLazy14);
        retryEntries.add(stateHolderLazy15);
        ProviderMap retryMap = new ProviderMap(retryEntries, retrySets);
        // RetryPolicy2 wraps retryMap, with three entries and two sets; retryTaskProvider then
        // pairs it with a one-entry map that has no sets.
        RetryPolicy2 retryPolicy = new RetryPolicy2(retryMap);
        DoubleCheckProvider serviceCombined13 = DoubleCheckProvider.provider(new CombinedProvider(interfaceProvider, protectedProvider, 13));
        List serviceEntries = new ArrayList<>(1);
        List serviceSets = Collections.emptyList();
        serviceEntries.add(serviceCombined13);
        ProviderMap serviceMap = new ProviderMap(serviceEntries, serviceSets);
        // build() reads retryTaskProvider as the DelayedRetryTask.
        retryTaskProvider = DoubleCheckProvider.provider(new ComponentFactory4(retryPolicy, serviceMap, coreCase, 11));
        DoubleCheckProvider mapLazy26 = DoubleCheckProvider.provider(new LazyWrapper(mapProvider, 26));
        // mapProvider is wrapped lazily twice: argument 26 inside DoubleCheckProvider, then
        // argument 24 around that.
        LazyWrapper mapLazy24 = new LazyWrapper(mapLazy26, 24);
        LazyWrapper stateHolderLazy16 = new LazyWrapper(this.stateHolderProvider, 16);
        List mergedEntries = new ArrayList<>(1);
        List mergedSets = new ArrayList<>(1);
        mergedSets.add(mapLazy24);
        mergedEntries.add(stateHolderLazy16);
        ProviderMap mergedMap = new ProviderMap(mergedEntries, mergedSets);
        DoubleCheckProvider mergedLazy = DoubleCheckProvider.provider(new LazyWrapper(mergedMap, 8));
        mergedProvider = DoubleCheckProvider.provider(new CombinedProvider(lazySetProvider, mergedLazy, 26));
        DoubleCheckProvider graphCombined6 = DoubleCheckProvider.provider(new CombinedProvider(graphProvider, returnProvider, 6));
        LazyWrapper instanceofLazy22 = new LazyWrapper(instanceofProvider, 22);
        List contextEntries = Collections.emptyList();
        List contextSets = new ArrayList<>(3);
        contextSets.add(publicState.wiringZ0X);
        contextSets.add(graphCombined6);
        contextSets.add(instanceofLazy22);
        // A map with no entries and three sets, consumed only by contextMapFactory.
        ProviderMap contextMap = new ProviderMap(contextEntries, contextSets);
        DoubleCheckProvider contextMapFactory = DoubleCheckProvider.provider(new ComponentFactory4(publicState.wiringA, contextMap, this.returnState, 12));
        DoubleCheckProvider contextTryFactory = DoubleCheckProvider.provider(new ComponentFactory4(publicState.wiringA, nativeState.coreTry, this.returnState, 10));
        DoubleCheckProvider contextTryCombined = DoubleCheckProvider.provider(new CombinedProvider(publicState.wiringA, contextTryFactory, 10));
        ProviderWrapper gotoWrapper = new ProviderWrapper(importState, coreGoto, 1);
        List gotoEntries = new ArrayList<>(1);
        List gotoSets = new ArrayList<>(1);
        gotoSets.add(publicState.wiringA1);
        gotoEntries.add(gotoWrapper);
        ProviderMap gotoMap = new ProviderMap(gotoEntries, gotoSets);
        DoubleCheckProvider gotoLazy = DoubleCheckProvider.provider(new LazyWrapper(gotoMap, 3));
        // Built last because it takes nineteen providers and holder members, including
        // secondSetProvider, firstSetProvider, lazySetProvider, graphProvider, parcelSetProvider,
        // abstractProvider and counterProvider, plus an integer.
        boundsProvider = DoubleCheckProvider.provider(new BoundsSource(secondSetProvider, this.firstSetProvider, publicState.wiringY0X, lazySetProvider, publicState.wiringU0X, coreGoto, contextMapFactory, graphProvider,
                contextTryCombined, contextTryFactory, nativeState.coreFinally, gotoLazy, corePackage, nativeState.corePrivate, nativeState.coreAbstract,
                nativeState.coreElse, this.parcelSetProvider, abstractProvider, this.counterProvider, 1));
    }

    /**
     * Each call assembles a new InterstitialAd from provider results and holder members. Every
     * result is cast to the type the consumer expects, so a provider that yields another type
     * throws ClassCastException here.
     */
    public final InterstitialAd build() {
        SerialExecutor2 executor = this.whileState;
        NetworkTransport transport = (NetworkTransport) executor.transport;
        AppUtils.checkNotNull(transport);
        ConsentConfig consent = (ConsentConfig) executor.consent;
        AppUtils.checkNotNull(consent);
        ChannelHandle channelHandle = (ChannelHandle) mapProvider.get();
        SetRefreshHandler refreshHandler = (SetRefreshHandler) this.refreshHandlerProvider.get();
        AdRendererWiring wiring = this.publicState;
        ErrorReporter2 errorReporter = wiring.wiringHolder.errorReporter;
        AppUtils.checkNotNull(consent);
        ResultHolder2 resultHolder2 = (ResultHolder2) wiring.wiringF0.get();
        AdSlotInfo slot = executor.getSlot();
        String finalValue = (String) wiring.wiringFinal.get();
        String adId = (String) executor.adId;
        // SessionKey combines consent, adId, the wiringF0 result, the slot and the wiringFinal
        // string, in this argument order.
        SessionKey sessionKey = new SessionKey(consent, adId, resultHolder2, slot, finalValue);
        TimeoutPolicy timeoutPolicy = (TimeoutPolicy) parcelProvider.get();
        int defaultCapacity = ImmutableBindingSet.defaultCapacity;
        BindingSetBuilder requestBuilder = new BindingSetBuilder(2);
        // The request binding set holds every binding in wiringHolder.bindings plus one KeyBinding
        // pairing the AdRequest with the default executor.
        requestBuilder.addAll(wiring.wiringHolder.bindings);
        AdRequest adRequest = (AdRequest) wiring.wiringSwitch.get();
        Executor2 defaultExecutor = AppExecutors.defaultExecutor;
        AppUtils.checkNotNull(defaultExecutor);
        requestBuilder.add(new KeyBinding(adRequest, defaultExecutor));
        ImmutableBindingSet requestBindings = requestBuilder.build();
        ResultHolder resultHolder = new ResultHolder(requestBindings);
        ViewStateHolder viewStateHolder = (ViewStateHolder) this.viewStateProvider.get();
        // Nine values, in this argument order: transport, consent, channel handle, refresh
        // handler, error reporter, session key, timeout policy, request bindings, view state.
        AdRequest2 adRequest2 = new AdRequest2(transport, consent, channelHandle, refreshHandler, errorReporter, sessionKey, timeoutPolicy, resultHolder, viewStateHolder);
        Context context = (Context) wiring.wiringA.get();
        MultiHandler handler = this.importState;
        HandlerSource source = (HandlerSource) handler.source;
        BindingSetBuilder stateBuilder = new BindingSetBuilder(3);
        // The state set begins with the bindings that setParams returns for the instanceofProvider
        // result, then adds the ParamsConsumer and the StateHolder, both bound to the main
        // executor.
        Set set = handler.setParams((ParamsSource) instanceofProvider.get());
        AppUtils.checkNotNull(set);
        stateBuilder.addAll(set);
        ParamsConsumer paramsConsumer = (ParamsConsumer) synchronizedProvider.get();
        Executor2 mainExecutor = AppExecutors.mainExecutor;
        stateBuilder.add(new KeyBinding(paramsConsumer, mainExecutor));
        StateHolder stateHolder = (StateHolder) stateHolderProvider.get();
        stateBuilder.add(new KeyBinding(stateHolder, mainExecutor));
        ImmutableBindingSet stateBindings = stateBuilder.build();
        AdStateTracker stateTracker = new AdStateTracker(stateBindings);
        OneShotListener listener = (OneShotListener) oneShotListenerProvider.get();
        CoreDependencies core = this.nativeState;
        ClientConnector connector = (ClientConnector) core.coreU.get();
        DelayedRetryTask retryTask = (DelayedRetryTask) retryTaskProvider.get();
        // The notifier comes from the AppStateManager that coreImplements supplies.
        StateNotifier stateNotifier = ((AppStateManager) core.coreImplements.get()).stateNotifier;
        // handler.source was cast to HandlerSource above and is now cast to AdInstance, so the
        // object must be of both types.
        AdInstance adInstance = (AdInstance) source;
        ContentLoader2 contentLoader = (ContentLoader2) handler.target;
        return new InterstitialAd(adRequest2, context, adInstance, stateTracker, contentLoader, listener, connector, retryTask, stateNotifier);
    }
}
