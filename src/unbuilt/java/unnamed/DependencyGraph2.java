/*
 * Assembles an object graph entirely in its constructor from a CoreDependencies bundle, an
 * OAuthError and a TaskOwner. Each statement builds a supplier or factory from objects made in
 * earlier statements. Data flows from the core inputs through layers of wrappers into ProviderMap
 * sets, then into the large set that serviceFactory takes, and ends in mainSupplier, the last
 * object created. Objects needed only while wiring stay in locals, while those other code may read
 * are kept in public final fields. The class has no methods, so the graph cannot change once the
 * constructor returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DependencyGraph2 {
    public final CoreDependencies core;
    public final RootFactory rootFactory;
    public final IndexedSupplier utilsSupplier;
    public final TimeProvider timeProvider;
    public final IndexedSupplier timeSupplier;
    public final IndexedSupplier adTypeSupplier;
    public final IndexedSupplier primarySupplier;
    public final IndexedSupplier pairSupplier;
    public final ComponentHolder componentHolder;
    public final SupplierWrapper supplierWrapper;
    public final IndexedSupplier wrappedSupplier;
    public final IndexedSupplier combinedSupplier;
    public final ComponentSupplier contextFactory;
    public final LargeFactory moduleGraphFactory;
    public final QuadFactory dataFactory;
    public final Factory2 sharedTimeFactory;
    public final Factory2 moduleAdFactory;
    public final TripleFactory nativeFactory;
    public final ComponentSupplier ownerFactory;
    public final ComponentSupplier adFactory;
    public final ComponentSupplier taskComponentFactory;
    public final ComponentSupplier moduleFactory;
    public final TripleFactory wrapperFactory;
    public final ComponentSupplier noOpFactory;
    public final TripleFactory configFactory;
    public final ComponentSupplier secondaryModuleFactory;
    public final ComponentSupplier finalFactory;
    public final TripleFactory switchFactory;
    public final ComponentSupplier tertiaryModuleFactory;
    public final ConstantFactory constantFactory;
    public final PairFactory publicFactory;
    public final ConstantFactory secondConstantFactory;
    public final ComponentSupplier globalFactory;
    public final ComponentSupplier implementationFactory;
    public final IndexedSupplier importSupplier;
    public final IndexedSupplier mainSupplier;

    /**
     * Statements run in dependency order: each object is created after every object it is given,
     * so no statement can move above any of its inputs.
     */
    public DependencyGraph2(CoreDependencies core, OAuthError oauthError, TaskOwner taskOwner) {
        this.core = core;
        CoreModule module = core.module;
        this.rootFactory = new RootFactory(module);
        // Three AdTypeSupplier instances are made from the same oauthError with first arguments 0,
        // 1 and 2. This one feeds only coreFactorySupplier. adTypeSupplier (1) feeds
        // primarySupplier, terminalFactory, resultFactory and extensionProviderFactory.
        // secondAdTypeSupplier (2) feeds moduleAdFactory and adFactory.
        IndexedSupplier firstAdTypeSupplier = IndexedSupplier.of(new AdTypeSupplier(0, oauthError));
        // Kept in a field because utilsComponentSupplier, utilsTimeFactory and mainFactory use it
        // again later.
        this.utilsSupplier = IndexedSupplier.of(Utils.INSTANCE);
        IndexedSupplier coreFactorySupplier = IndexedSupplier.of(new ProviderFactory2(core.module, this.rootFactory, core.config, firstAdTypeSupplier, this.utilsSupplier, 4));
        IndexedSupplier signalsSupplier = IndexedSupplier.of(AppUtils.INSTANCE);
        IndexedSupplier rendererSupplier = IndexedSupplier.of(Assertions.INSTANCE);
        int mapSize = ProviderKeyMap.DEFAULT_SIZE;
        // Sized for exactly the two entries it receives: SIGNALS maps to the AppUtils supplier and
        // RENDERER to the Assertions supplier. combiner then joins the finished map with
        // coreFactorySupplier.
        LinkedMapBuilder linkedMapBuilder = new LinkedMapBuilder(2);
        linkedMapBuilder.put(LoaderConstants.SIGNALS, signalsSupplier);
        linkedMapBuilder.put(LoaderConstants.RENDERER, rendererSupplier);
        ProviderKeyMap loaderMap = linkedMapBuilder.build();
        ProviderCombiner combiner = new ProviderCombiner(coreFactorySupplier, loaderMap);
        IndexedSupplier combinedLoaderSupplier = IndexedSupplier.of(new ProviderFactory6(combiner, 15));
        // Created from taskOwner before any factory that takes it; many later statements pass it,
        // either directly or through timeSupplier.
        this.timeProvider = new TimeProvider(taskOwner);
        this.timeSupplier = IndexedSupplier.of(new ComponentSupplier(this.timeProvider, 3));
        this.adTypeSupplier = IndexedSupplier.of(new AdTypeSupplier(1, oauthError));
        this.primarySupplier = IndexedSupplier.of(new ProviderFactory2(core.sourceSupplier, core.registry, this.timeProvider, this.timeSupplier, this.adTypeSupplier, 5));
        int setSize = ProviderMap.DEFAULT_SIZE;
        // Each ProviderMap takes a list of single providers and a list of collection providers.
        // This one has two singles, ParcelWriter then FontFileUtils, and no collections.
        List firstProviders = new ArrayList<>(2);
        List firstCollections = Collections.emptyList();
        firstProviders.add(ParcelWriter.INSTANCE);
        firstProviders.add(FontFileUtils.INSTANCE);
        ProviderMap firstSet = new ProviderMap(firstProviders, firstCollections);
        IndexedSupplier primaryFactorySupplier = IndexedSupplier.of(new Factory1(this.primarySupplier, firstSet, core.sharedSupplier, 19));
        // Same shape with one single provider, Checks, which is then paired with a utils component
        // supplier to form checkSupplier.
        List checkProviders = new ArrayList<>(1);
        List checkCollections = Collections.emptyList();
        checkProviders.add(Checks.INSTANCE);
        ProviderMap checkSet = new ProviderMap(checkProviders, checkCollections);
        IndexedSupplier utilsComponentSupplier = IndexedSupplier.of(new ComponentSupplier(this.utilsSupplier, 4));
        IndexedSupplier checkSupplier = IndexedSupplier.of(new Factory2(checkSet, utilsComponentSupplier, 21));
        // Joins the primary-supplier chain and the checks chain; the result becomes the first
        // single provider of pairSet.
        IndexedSupplier joinedSupplier = IndexedSupplier.of(new Factory2(primaryFactorySupplier, checkSupplier, 11));
        IndexedSupplier syncSupplier = core.syncSupplier;
        // Pairs core's sync and extension suppliers; its ProviderFactory6 wrapper becomes the
        // second collection provider of pairSet.
        IndexedSupplier syncExtensionSupplier = IndexedSupplier.of(new Factory2(syncSupplier, core.extensionSupplier, 13));
        ProviderFactory6 extensionFactory = new ProviderFactory6(syncExtensionSupplier, 26);
        // Context chain: module is combined with core.selfSupplier, then with core.baseSupplier,
        // then with the MediaBoxParser supplier. The result is finally wrapped in a
        // ComponentSupplier that becomes pairSet's second single provider.
        IndexedSupplier parserSupplier = IndexedSupplier.of(MediaBoxParser.INSTANCE);
        ProviderSupplier moduleSupplier = new ProviderSupplier(core.module);
        CombinedProviderSupplier combinedModuleSupplier = new CombinedProviderSupplier(moduleSupplier, core.selfSupplier);
        CompositeContext compositeContext = new CompositeContext(combinedModuleSupplier, core.baseSupplier);
        CompositeContextProvider contextProvider = new CompositeContextProvider(parserSupplier, compositeContext);
        IndexedSupplier contextComponentSupplier = IndexedSupplier.of(new ComponentSupplier(contextProvider, 7));
        // The add calls alternate between the two lists, but each list keeps its own order: the
        // singles are joinedSupplier then contextComponentSupplier, and the collections are
        // combinedLoaderSupplier then extensionFactory.
        List pairProviders = new ArrayList<>(2);
        List pairCollections = new ArrayList<>(2);
        pairCollections.add(combinedLoaderSupplier);
        pairProviders.add(joinedSupplier);
        pairCollections.add(extensionFactory);
        pairProviders.add(contextComponentSupplier);
        ProviderMap pairSet = new ProviderMap(pairProviders, pairCollections);
        ProviderSetWrapper setWrapper = new ProviderSetWrapper(pairSet);
        IndexedSupplier contextSupplier = core.contextSupplier;
        // Combines core.contextSupplier with the wrapped pair set. combinedSupplier, mainFactory
        // and mainSupplier all reuse it, so it must exist before all three.
        this.pairSupplier = IndexedSupplier.of(new PairFactory(contextSupplier, setWrapper, 4));
        ModuleLoader moduleLoader = new ModuleLoader(module);
        ListenerFactory listenerFactory = new ListenerFactory(core.listenerSupplier);
        // Built from module, core's key, mapper and import suppliers, and a ListenerFactory over
        // core.listenerSupplier. Together with the context supplier and a ModuleLoader it forms
        // elementFactory, which componentHolder keeps until mainSupplier is built.
        ProviderFactory2 keyFactory = new ProviderFactory2(module, core.keySupplier, listenerFactory, core.mapperSupplier, core.importSupplier, 6);
        ElementFactory elementFactory = new ElementFactory(contextSupplier, moduleLoader, keyFactory);
        this.componentHolder = new ComponentHolder(elementFactory);
        // A single owner supplier, made from taskOwner and module, is shared by supplierWrapper,
        // wrappedSupplier, combinedSupplier, ownerFactory, terminalFactory and
        // extensionProviderFactory, so all of them see the same instance.
        IndexedSupplier ownerSupplier = IndexedSupplier.of(new TaskOwnerFactory(taskOwner, module, 1));
        this.supplierWrapper = new SupplierWrapper(ownerSupplier);
        // Takes ownerSupplier both directly and through supplierWrapper, which wraps that same
        // supplier.
        this.wrappedSupplier = IndexedSupplier.of(new Factory2(ownerSupplier, this.supplierWrapper, 19));
        this.combinedSupplier = IndexedSupplier.of(new Factory2(this.pairSupplier, ownerSupplier, 18));
        new ConstantFactory(25);
        this.contextFactory = new ComponentSupplier(contextSupplier, 19);
        IndexedSupplier sharedSupplier = core.sharedSupplier;
        CoreRegistry registry = core.registry;
        // linkedSupplier takes core.sharedSupplier both directly and through
        // sharedFactorySupplier; eventFactory and moduleGraphFactory then both take
        // linkedSupplier.
        IndexedSupplier sharedFactorySupplier = IndexedSupplier.of(new Factory1(sharedSupplier, registry, this.timeProvider, 8));
        IndexedSupplier linkedSupplier = IndexedSupplier.of(new LinkedFactory(sharedSupplier, sharedFactorySupplier, 8));
        EventFactory eventFactory = new EventFactory(linkedSupplier);
        IndexedSupplier registrySupplier = IndexedSupplier.of(new PairFactory(module, registry, 3));
        this.moduleGraphFactory = new LargeFactory(module, eventFactory, core.parentSupplier, linkedSupplier, registrySupplier, this.timeProvider, this.primarySupplier, core.channelSupplier, 2);
        IndexedSupplier implementationSupplier = core.implementationSupplier;
        this.dataFactory = new QuadFactory(core.dataSupplier, this.timeProvider, module, implementationSupplier, 19);
        this.sharedTimeFactory = new Factory2(sharedSupplier, this.timeProvider, 24);
        IndexedSupplier secondAdTypeSupplier = IndexedSupplier.of(new AdTypeSupplier(2, oauthError));
        this.moduleAdFactory = new Factory2(module, secondAdTypeSupplier, 28);
        IndexedSupplier classSupplier = core.classSupplier;
        this.nativeFactory = new TripleFactory(classSupplier, core.nativeSupplier, core.eventSupplier, 0);
        this.ownerFactory = new ComponentSupplier(ownerSupplier, 21);
        this.adFactory = new ComponentSupplier(secondAdTypeSupplier, 14);
        TaskFactory taskFactory = new TaskFactory(taskOwner);
        this.taskComponentFactory = new ComponentSupplier(taskFactory, 25);
        this.moduleFactory = new ComponentSupplier(module, 20);
        this.wrapperFactory = new TripleFactory(this.supplierWrapper, this.wrappedSupplier, module, 6);
        NoOpProvider noOpProvider = NoOpProvider.INSTANCE;
        this.noOpFactory = new ComponentSupplier(noOpProvider, 26);
        CoreConfig config = core.config;
        this.configFactory = new TripleFactory(this.timeProvider, config, registry, 1);
        this.secondaryModuleFactory = new ComponentSupplier(module, 16);
        // The final supplier is wrapped twice, first with module and then in a ComponentSupplier,
        // before it enters the large set.
        IndexedSupplier finalComponentSupplier = IndexedSupplier.of(new Factory2(core.finalSupplier, module, 17));
        this.finalFactory = new ComponentSupplier(finalComponentSupplier, 13);
        this.switchFactory = new TripleFactory(module, config, core.switchSupplier, 8);
        this.tertiaryModuleFactory = new ComponentSupplier(module, 28);
        this.constantFactory = new ConstantFactory(27);
        this.publicFactory = new PairFactory(core.publicSupplier, module, 0);
        this.secondConstantFactory = new ConstantFactory(26);
        this.globalFactory = new ComponentSupplier(core.globalSupplier, 24);
        this.implementationFactory = new ComponentSupplier(implementationSupplier, 15);
        // The factories from here through baseFactory stay in locals; their only use is as entries
        // of the large set below.
        IndexedSupplier classComponentSupplier = IndexedSupplier.of(new ComponentSupplier(classSupplier, 10));
        LargeFactory terminalFactory = new LargeFactory(contextSupplier, this.adTypeSupplier, core.terminalSupplier, ownerSupplier, this.timeProvider, classComponentSupplier, classSupplier, core.loopSupplier, 3);
        ComponentSupplier moduleComponentFactory = new ComponentSupplier(module, 27);
        ComponentSupplier noOpComponentFactory = new ComponentSupplier(noOpProvider, 17);
        Factory2 utilsTimeFactory = new Factory2(this.utilsSupplier, this.timeSupplier, 29);
        TripleFactory resultFactory = new TripleFactory(core.resultSupplier, this.timeProvider, this.adTypeSupplier, 3);
        ComponentSupplier errorFactory = new ComponentSupplier(core.errorSupplier, 23);
        ProviderFactory2 extensionProviderFactory = new ProviderFactory2(contextSupplier, this.adTypeSupplier, ownerSupplier, this.timeProvider, core.extensionSupplier, 11);
        ComponentSupplier timeComponentFactory = new ComponentSupplier(this.timeProvider, 22);
        TripleFactory implementationContextFactory = new TripleFactory(module, implementationSupplier, contextSupplier, 2);
        Factory2 guardedFactory = new Factory2(this.timeProvider, core.guardedSupplier, 25);
        ComponentSupplier moduleEntryFactory = new ComponentSupplier(module, 12);
        TripleFactory configTimeFactory = new TripleFactory(module, this.timeProvider, config, 7);
        ConstantFactory thirdConstantFactory = new ConstantFactory(24);
        ModuleAdapter moduleAdapter = new ModuleAdapter(module);
        ProviderFactory2 baseFactory = new ProviderFactory2(core.baseSupplier, module, contextSupplier, moduleAdapter, this.timeProvider, 12);
        // Constructed with the counts of the calls that follow: 37 add calls and one
        // addCollection, the latter for contextFactory. Entries are added in the order listed.
        ProviderSetBuilder setBuilder = new ProviderSetBuilder(37, 1);
        setBuilder.addCollection(this.contextFactory);
        setBuilder.add(this.moduleGraphFactory);
        setBuilder.add(this.dataFactory);
        setBuilder.add(this.sharedTimeFactory);
        setBuilder.add(this.moduleAdFactory);
        setBuilder.add(this.nativeFactory);
        setBuilder.add(this.ownerFactory);
        setBuilder.add(this.adFactory);
        setBuilder.add(this.taskComponentFactory);
        setBuilder.add(this.moduleFactory);
        setBuilder.add(this.wrapperFactory);
        setBuilder.add(this.noOpFactory);
        setBuilder.add(this.configFactory);
        setBuilder.add(this.secondaryModuleFactory);
        setBuilder.add(this.finalFactory);
        setBuilder.add(this.switchFactory);
        // These two core suppliers enter the set as they are, without a factory around them;
        // dataSupplier is also an input of dataFactory above.
        setBuilder.add(this.core.dataSupplier);
        setBuilder.add(this.tertiaryModuleFactory);
        setBuilder.add(this.core.flagSupplier);
        setBuilder.add(this.constantFactory);
        setBuilder.add(this.publicFactory);
        setBuilder.add(this.secondConstantFactory);
        setBuilder.add(this.globalFactory);
        setBuilder.add(this.implementationFactory);
        setBuilder.add(terminalFactory);
        setBuilder.add(moduleComponentFactory);
        setBuilder.add(noOpComponentFactory);
        setBuilder.add(utilsTimeFactory);
        setBuilder.add(resultFactory);
        setBuilder.add(errorFactory);
        setBuilder.add(extensionProviderFactory);
        setBuilder.add(timeComponentFactory);
        setBuilder.add(implementationContextFactory);
        setBuilder.add(guardedFactory);
        setBuilder.add(moduleEntryFactory);
        setBuilder.add(configTimeFactory);
        setBuilder.add(thirdConstantFactory);
        setBuilder.add(baseFactory);
        ProviderMap factorySet = setBuilder.build();
        // Wraps core.importSupplier: keyFactory above took the unwrapped supplier, while
        // serviceFactory gets this wrapper.
        this.importSupplier = IndexedSupplier.of(new SingleFactory(core.importSupplier, 8));
        // Combines module, the 38-entry set just built, the wrapped import supplier and
        // core.abstractSupplier.
        ServiceFactory serviceFactory = new ServiceFactory(core.module, factorySet, this.importSupplier, core.abstractSupplier);
        // Builds mainFactory's last input. A QuadFactory over shared, channel and time inputs is
        // wrapped and placed as the only collection provider of a ProviderMap that has no single
        // providers. That map is then wrapped in a SetBackedFactory.
        IndexedSupplier quadSupplier = IndexedSupplier.of(new QuadFactory(core.sharedSupplier, core.channelSupplier, this.timeProvider, this.timeSupplier, 5));
        IndexedSupplier wrappingSupplier = IndexedSupplier.of(new WrappingFactory(quadSupplier, 9));
        List emptyProviders = Collections.emptyList();
        List wrappedCollections = new ArrayList<>(1);
        wrappedCollections.add(wrappingSupplier);
        ProviderMap wrappedSet = new ProviderMap(emptyProviders, wrappedCollections);
        IndexedSupplier setSupplier = IndexedSupplier.of(new SetBackedFactory(wrappedSet, 7));
        // Takes eleven inputs, including serviceFactory and setSupplier, which are only made just
        // above; that is why it is among the last objects built.
        MainFactory mainFactory = new MainFactory(this.pairSupplier, core.config, this.supplierWrapper, this.rootFactory, this.wrappedSupplier, this.combinedSupplier, core.baseSupplier, this.utilsSupplier, serviceFactory, this.timeProvider, setSupplier);
        // Created last, combining pairSupplier, componentHolder and mainFactory; this is the end
        // point of the constructor's wiring.
        this.mainSupplier = IndexedSupplier.of(new Factory1(this.pairSupplier, this.componentHolder, mainFactory, 0));
    }
}
