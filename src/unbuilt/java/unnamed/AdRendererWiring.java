/*
 * Builds, in one constructor, a graph of provider objects for ad rendering and keeps every node in
 * a public final field. The graph includes view and event providers, a set of 37 single providers
 * plus one collection, two string-keyed command maps, a renderer map keyed by renderer name and a
 * network adapter registry. Each provider receives already-built providers or sources read from
 * the ProviderModule as constructor arguments, so statement order is dependency order. Most
 * branches meet in the ad loader factory held by loaderHolder. createContext then passes the
 * module and this wiring to each new RequestComponent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds the provider graph used for ad rendering, renderer selection and
 * command handling.
 */
public final class AdRendererWiring
{
    /**
     * Assigned by a field initializer, which runs before the constructor body, so the
     * InstanceFactory.wrap(this.self) call in the renderer section gets a non-null reference. At
     * that moment only the fields assigned above that call are set.
     */
    public final AdRendererWiring self = this;
    /**
     * Kept so createContext can hand it to every RequestComponent; most sources below are read
     * from it.
     */
    public final ProviderModule providerModule;
    /**
     * Source for every DependencyBoundProvider here, which differ only in their int argument, and
     * for dispatchHolder6 and the handler provider of the recursive renderer.
     */
    public final ComponentDependencies dependencies;
    /**
     * Shared by dependencyProvider and bridgeProvider, so both wrap the same holder object.
     */
    public final LazyHolder adContext;
    public final DependencyProvider dependencyProvider;
    public final PackageNameProvider packageNameProvider;
    public final LazyHolder utilsLazy;
    public final LazyHolder viewLazy;
    public final InstanceFactory cancelableFactory;
    public final LazyHolder viewHolder;
    public final LazyHolder layoutHolder;
    public final SettingsProvider settingsProvider;
    public final LazyHolder settingsHolder;
    public final LazyHolder eventHolder;
    public final LazyHolder keyHolder;
    public final LazyHolder keyedHolder;
    public final LazyHolder importHolder;
    public final LazyHolder nativeHolder;
    public final LazyHolder publicHolder;
    public final ProviderFactory6 returnProvider;
    public final DependencyBoundProvider staticProvider;
    public final LazyHolder switchHolder;
    public final ProviderFactory6 throwsProvider;
    public final LazyHolder defaultHolder;
    public final LazyHolder extendsHolder;
    public final LazyHolder finallyHolder;
    public final LazyHolder packageHolder;
    public final SetSupplier privateSet;
    public final LazyHolder abstractHolder;
    public final LazyHolder continueHolder;
    public final ProviderFactory6 strictProvider;
    public final LazyHolder volatileHolder;
    public final ContextTaskFactory interfaceFactory;
    public final TupleHolder2 protectedHolder;
    public final CompositeProvider transientProvider;
    public final LazyHolder implementsHolder;
    public final SetAdapter instanceAdapter;
    public final LazyHolder syncHolder;
    public final LazyHolder renderer;
    public final RendererWrapper rendererFactory;
    public final LazyHolder rendererHolder;
    public final LazyHolder adHolder;
    public final ComponentSupplier eventSupplier;
    public final LazyHolder eventHolder2;
    public final ContextProviderSupplier eventProvider;
    public final EightDependencyFactory bridgeProvider;
    public final FourDependencyFactory rendererSet;
    public final SingletonFactory cacheFactory;
    public final SingletonFactory cacheFactory2;
    public final ServiceFactory4 storeFactory;
    public final ComponentSupplier storeSupplier;
    public final ComponentSupplier storageSupplier;
    public final OwnerDataProvider storageProvider;
    public final ComponentSupplier storageFactory;
    public final ComponentSupplier storageFactory2;
    public final ServiceFactory4 loggerFactory;
    public final ComponentSupplier loggerSupplier;
    public final ServiceFactory4 loggerFactory2;
    public final ComponentSupplier metricsSupplier;
    public final ComponentSupplier metricsSupplier2;
    public final ServiceFactory4 metricsFactory;
    public final ComponentSupplier workerSupplier;
    public final StatelessFactory workerFactory;
    public final PairedProvider workerProvider;
    public final StatelessFactory workerFactory2;
    public final ComponentSupplier clockSupplier;
    public final ComponentSupplier clockSupplier2;
    public final LazyHolder clockHolder;
    public final EightDependencyFactory clockFactory;
    public final ComponentSupplier deviceSupplier;
    public final ComponentSupplier configSupplier;
    public final SingletonFactory deviceFactory;
    public final ServiceFactory4 tokenFactory;
    public final ComponentSupplier tokenSupplier;
    public final ProviderFactory2 deviceProvider;
    public final ComponentSupplier tokenSupplier2;
    public final ServiceFactory4 requestFactory;
    public final SingletonFactory requestFactory2;
    public final ComponentSupplier requestSupplier;
    public final ServiceFactory4 sessionFactory;
    public final StatelessFactory requestFactory3;
    public final TopicsProvider requestFactory4;
    public final ProviderFactory2 requestFactory5;
    /**
     * Filled at the SetBuilder block with exactly 37 add calls and one addCollection call,
     * matching the sizes passed to the builder.
     */
    public final SetSupplier providerSet;
    public final LazyHolder dispatchHolder;
    public final SetBackedProvider sqlProvider;
    public final LazyHolder dispatchHolder2;
    public final LazyHolder dispatchHolder3;
    public final LazyHolder dispatchHolder4;
    public final ResultProviderFactory resultProvider;
    public final ResultFactory resultFactory;
    public final LazyHolder resultHolder;
    public final LazyHolder dispatchHolder6;
    public final DispatchProvider dispatchProvider;
    /**
     * Combines the two-entry map and the nine-entry map of command handlers, in that order.
     */
    public final CommandRegistry dispatchMap;
    public final LazyHolder dispatchHolder7;
    public final LazyHolder dispatchHolder8;
    public final LazyHolder dispatchHolder9;
    public final FourDependencyFactory rtbInterstitialRenderer;
    public final ThirdPartyRendererFactory thirdPartyRenderer;
    public final LazyHolder firstPartySourceHolder;
    public final SevenDependencyFactory firstPartyRenderer;
    /**
     * Takes the picker pp as its last argument and the renderer map holder vo8, which pp also
     * holds.
     */
    public final RendererSelector rendererSelector;
    public final LazyHolder dispatchHolder10;
    public final InstanceFactory dispatchHolder11;
    public final LinkProvider dispatchProvider2;
    public final LoaderProvider dispatchFactory5;
    public final NetworkRegistry dispatchFactory6;
    public final LazyHolder loaderHolder;
    public final ProviderFactory6 dispatchProvider3;
    public final StatelessProvider dispatchSupplier;
    public final ChainedProvider dispatchIndexed;
    public final ProviderFactory6 dispatchProvider4;
    public final DependencyBoundProvider dispatchProviderHolder;
    public final CollectionProvider dispatchFactory7;
    public final OwnerStateProvider dispatchFactory8;
    public final ChainedProvider dispatchIndexed2;
    public final LazyHolder dispatchHolder12;
    public final ProviderFactory6 dispatchProvider5;
    public final DependencyBoundProvider dispatchProviderHolder2;
    public final DependencyBoundProvider dispatchProviderHolder3;
    public final ChainedProvider dispatchIndexed3;
    public final LazyHolder dispatchHolder13;
    public final ProviderFactory6 dispatchProvider6;
    public final DependencyBoundProvider dispatchProviderHolder4;
    public final StatelessProvider dispatchSupplier2;
    public final StatelessProvider dispatchSupplier3;
    public final DependencyBoundProvider dispatchProviderHolder5;
    public final LazyHolder dispatchHolder14;
    public final LazyHolder dispatchHolder15;
    public final LazyHolder dispatchHolder16;
    public final LazyHolder dispatchHolder17;
    public final ProviderFactory6 dispatchProvider7;
    public final DependencyBoundProvider dispatchProviderHolder6;
    public final StatelessProvider dispatchSupplier4;
    public final LazyHolder dispatchHolder18;
    public final LazyHolder dispatchHolder19;
    public final DependencyBoundProvider dispatchProviderHolder7;
    public final StatelessProvider dispatchSupplier5;
    public final DependencyBoundProvider dispatchProviderHolder8;
    public final LazyHolder dispatchHolder20;
    public final StatelessProvider dispatchSupplier6;
    public final StatelessProvider dispatchSupplier7;

    /**
     * Each provider takes its inputs at construction, so it must be created after everything it
     * takes. Java rejects reading a blank final field through this before it is assigned, so
     * moving a line above its inputs fails to compile instead of passing null.
     */
    public AdRendererWiring(
            ProviderModule providerModule,
            ComponentDependencies dependencies,
            OwnerModule owner,
            TaskModule task,
            CallbackModule callbackOwner,
            CancelableSource cancelable,
            ConfigSource configHolder)
    {
        this.providerModule = providerModule;
        this.dependencies = dependencies;

        ContextSource contextSource = providerModule.contextSource;
        InstanceSource instanceProvider = providerModule.instanceProvider;

        // adContext pairs the module's context and instance sources and is reused by
        // dependencyProvider on the next line.
        this.adContext = LazyHolder.of(new PairedProvider(contextSource, instanceProvider, 3));
        this.dependencyProvider = new DependencyProvider(this.adContext, 4);

        ContextSource context = providerModule.contextSource;
        this.packageNameProvider = new PackageNameProvider(context);

        this.utilsLazy = LazyHolder.of(Utils.PROVIDER);

        StatelessProvider utilsProvider = Utils.STATELESS_PROVIDER;
        ExecutorSource executorService = providerModule.executorService;
        // Built from the context, the package name provider, the module executor and both Utils
        // providers; viewHolder, KeyedProvider ui, and firstPartyRenderer's inner factory all
        // build on it.
        this.viewLazy = LazyHolder.of(new ProviderFactory2(context, this.packageNameProvider, executorService, utilsProvider, this.utilsLazy, 4));

        // The cancelable is wrapped once and reused by viewHolder and loggerSupplier, so both work
        // with the same wrapper object.
        this.cancelableFactory = InstanceFactory.of(cancelable);
        this.viewHolder = LazyHolder.of(new SingletonFactory(this.viewLazy, this.cancelableFactory, 6));
        this.layoutHolder = LazyHolder.of(new ProviderFactory6(this.viewHolder, 10));

        // Built from the owner and reused across the graph, including settingsHolder, eventHolder,
        // switchHolder, dispatchProvider, resultProvider and firstPartyRenderer.
        this.settingsProvider = new SettingsProvider(owner);
        this.settingsHolder = LazyHolder.of(new ComponentSupplier(this.settingsProvider, 3));

        StatelessProvider logProvider = Log2.PROVIDER;
        LazyHolder eventSource = providerModule.eventSource;
        // eventHolder feeds keyHolder, packageHolder, bridgeProvider and dispatchProvider, so it
        // must exist before all of them.
        this.eventHolder = LazyHolder.of(new ProviderFactory2(eventSource, instanceProvider, this.settingsProvider, this.settingsHolder, logProvider, 5));
        this.keyHolder = LazyHolder.of(new SingletonFactory(this.eventHolder, eventSource, 7));
        this.keyedHolder = LazyHolder.of(new ComponentSupplier(this.utilsLazy, 4));

        LazyHolder importSource = providerModule.importSource;
        this.importHolder = LazyHolder.of(new ComponentFactory4(this.keyedHolder, importSource, instanceProvider, 23));
        // The keyHolder and importHolder pair is wrapped again with int arguments 8 and 10 further
        // down, giving three separate SingletonFactory objects over the same two inputs.
        this.nativeHolder = LazyHolder.of(new SingletonFactory(this.keyHolder, this.importHolder, 9));

        LazyHolder publicSource = providerModule.publicSource;
        InstanceFactory configFactory = providerModule.configFactory;
        this.publicHolder = LazyHolder.of(new SingletonFactory(publicSource, configFactory, 13));
        // publicHolder is wrapped by nine ProviderFactory6 objects that differ only in their int
        // argument: 19, 26, 22, 20, 18, 25, 24, 21 and 23.
        this.returnProvider = new ProviderFactory6(this.publicHolder, 19);
        this.staticProvider = new DependencyBoundProvider(dependencies, 2);

        LazyHolder switchSource = providerModule.switchSource;
        this.switchHolder = LazyHolder.of(new ComponentFactory4(switchSource, this.settingsProvider, this.settingsHolder, 21));
        this.throwsProvider = new ProviderFactory6(this.switchHolder, 29);

        this.defaultHolder = LazyHolder.of(AbstractMapDelegate.SIGNALS_PROVIDER);
        this.extendsHolder = LazyHolder.of(Assertions.RENDERER_PROVIDER);

        int mapSizeHint = MapSupplier.SIZE_HINT;
        MapBuilder yo = new MapBuilder(2);
        // The two-entry map is keyed by the SIGNALS and RENDERER constants and combined with
        // viewLazy in KeyedProvider ui.
        yo.put(LoaderConstants.SIGNALS, this.defaultHolder);
        yo.put(LoaderConstants.RENDERER, this.extendsHolder);
        MapSupplier zo = yo.build();
        KeyedProvider ui = new KeyedProvider(this.viewLazy, zo);
        this.finallyHolder = LazyHolder.of(new ProviderFactory6(ui, 15));

        int setSizeHint = SetSupplier.SIZE_HINT;
        List list = new ArrayList<>(2);
        List list1 = Collections.emptyList();
        // The first list holds two fixed instances, and the second list stays empty; the resulting
        // set is passed only to packageHolder.
        list.add(ParcelWriter.INSTANCE);
        list.add(DrawableTinter.INSTANCE);
        SetSupplier dp = new SetSupplier(list, list1);

        LazyHolder cancelableSource = providerModule.cancelableSource;
        this.packageHolder = LazyHolder.of(new ComponentFactory4(this.eventHolder, dp, cancelableSource, 19));

        List list2 = new ArrayList<>(1);
        List list3 = Collections.emptyList();
        list2.add(Preconditions.INSTANCE);
        // A one-element set holding Preconditions.INSTANCE, combined with keyedHolder in
        // abstractHolder.
        this.privateSet = new SetSupplier(list2, list3);
        this.abstractHolder = LazyHolder.of(new SingletonFactory(this.privateSet, this.keyedHolder, 21));
        this.continueHolder = LazyHolder.of(new SingletonFactory(this.packageHolder, this.abstractHolder, 11));
        this.strictProvider = new ProviderFactory6(this.publicHolder, 26);
        this.volatileHolder = LazyHolder.of(IndexChecks.INSTANCE);

        MutableFlagHolder mn = new MutableFlagHolder(context);
        LazyHolder interfaceSource = providerModule.interfaceSource;
        // interfaceFactory is also passed to resultFactory later, so both paths share one
        // ContextTaskFactory.
        this.interfaceFactory = new ContextTaskFactory(mn, interfaceSource);

        AdAttr a1 = providerModule.adAttr;
        this.protectedHolder = new TupleHolder2(this.interfaceFactory, a1);
        // Composes volatileHolder with the interface factory and ad attribute pair;
        // implementsHolder wraps the result.
        this.transientProvider = new CompositeProvider(this.volatileHolder, this.protectedHolder);
        this.implementsHolder = LazyHolder.of(new ComponentSupplier(this.transientProvider, 7));

        List list4 = new ArrayList<>(2);
        List list5 = new ArrayList<>(2);
        // The add calls interleave two lists, but each list keeps its own order: list4 gets
        // continueHolder then implementsHolder, and list5 gets finallyHolder then strictProvider.
        list5.add(this.finallyHolder);
        list4.add(this.continueHolder);
        list5.add(this.strictProvider);
        list4.add(this.implementsHolder);
        SetSupplier dp1 = new SetSupplier(list4, list5);
        this.instanceAdapter = new SetAdapter(dp1);

        LazyHolder case_ = providerModule.syncSource;
        // syncHolder pairs the module's sync source with instanceAdapter. adHolder,
        // resultProvider, three renderers, rendererSelector, km, lm and loaderHolder all take it.
        this.syncHolder = LazyHolder.of(new PairedProvider(case_, this.instanceAdapter, 4));

        // renderer is the most reused node; rendererFactory, the store, clock and device
        // providers, the command handler i2, the renderers and RendererLoaderProvider all build on
        // it.
        this.renderer = LazyHolder.of(new OwnerBoundProvider(owner, context, 1));
        this.rendererFactory = new RendererWrapper(this.renderer);
        this.rendererHolder = LazyHolder.of(new SingletonFactory(this.renderer, this.rendererFactory, 19));
        this.adHolder = LazyHolder.of(new SingletonFactory(this.syncHolder, this.renderer, 18));

        new StatelessFactory(25);

        // The only entry added to providerSet through addCollection; every other entry uses add.
        this.eventSupplier = new ComponentSupplier(case_, 19);

        SettingsProvider settings = this.settingsProvider;
        LazyHolder vo1 = LazyHolder.of(new ComponentFactory4(cancelableSource, instanceProvider, settings, 8));
        // vo1 is local because only eventHolder2 uses it. eventHolder2 is the base of six
        // ChainedProvider objects, with int arguments 7, 6, 3, 4, 2 and 5.
        this.eventHolder2 = LazyHolder.of(new DispatchCombined(cancelableSource, vo1, 8));
        this.eventProvider = new ContextProviderSupplier(this.eventHolder2);

        LazyHolder super_ = providerModule.bridgeSource;
        LazyHolder c = providerModule.rendererSource;
        // Takes eight inputs plus an int; the module's bridgeSource and rendererSource are read
        // into locals because rendererSource is reused by dispatchHolder2.
        this.bridgeProvider = new EightDependencyFactory(context, this.eventProvider, super_, this.eventHolder2, this.adContext, settings, this.eventHolder, c, 2);

        LazyHolder d = providerModule.rendererSetSource;
        LazyHolder implements_ = providerModule.implementationSource;
        this.rendererSet = new FourDependencyFactory(d, settings, context, implements_, 19);

        this.cacheFactory = new SingletonFactory(cancelableSource, settings, 24);

        List list6 = new ArrayList<>(1);
        List list7 = Collections.emptyList();
        list6.add(logProvider);
        // A one-element set holding the log provider, shared by cacheFactory2 and storageSupplier.
        SetSupplier dp2 = new SetSupplier(list6, list7);
        this.cacheFactory2 = new SingletonFactory(context, dp2, 28);

        LazyHolder class_ = providerModule.storeSource;
        LazyHolder nativeSource = providerModule.nativeSource;
        LazyHolder storeKeySource = providerModule.storeKeySource;
        this.storeFactory = new ServiceFactory4(class_, nativeSource, storeKeySource, 0);

        LazyHolder rendererRef = this.renderer;
        this.storeSupplier = new ComponentSupplier(rendererRef, 21);
        this.storageSupplier = new ComponentSupplier(dp2, 14);
        this.storageProvider = new OwnerDataProvider(owner);
        this.storageFactory = new ComponentSupplier(this.storageProvider, 25);
        this.storageFactory2 = new ComponentSupplier(context, 20);
        this.loggerFactory = new ServiceFactory4(this.rendererFactory, this.rendererHolder, context, 6);
        this.loggerSupplier = new ComponentSupplier(this.cancelableFactory, 26);
        this.loggerFactory2 = new ServiceFactory4(settings, executorService, instanceProvider, 1);
        this.metricsSupplier = new ComponentSupplier(context, 16);

        LazyHolder finally_ = providerModule.metricsSource;
        // metricsHolder is local and reached only through metricsSupplier2.
        LazyHolder metricsHolder = LazyHolder.of(new SingletonFactory(finally_, context, 17));
        this.metricsSupplier2 = new ComponentSupplier(metricsHolder, 13);

        SwitchLink switch_ = providerModule.switchLink;
        this.metricsFactory = new ServiceFactory4(context, executorService, switch_, 8);
        this.workerSupplier = new ComponentSupplier(context, 28);
        this.workerFactory = new StatelessFactory(27);

        LazyHolder public_ = providerModule.workerSource;
        this.workerProvider = new PairedProvider(public_, context, 0);
        this.workerFactory2 = new StatelessFactory(26);

        LazyHolder g = providerModule.clockSource;
        this.clockSupplier = new ComponentSupplier(g, 24);
        this.clockSupplier2 = new ComponentSupplier(implements_, 15);
        // clockHolder wraps the store source; InterstitialStoreProvider later pairs it with the
        // same store source.
        this.clockHolder = LazyHolder.of(new ComponentSupplier(class_, 10));

        LazyHolder final_ = providerModule.clockSettingsSource;
        LazyHolder while_ = providerModule.clockStateSource;
        this.clockFactory = new EightDependencyFactory(case_, logProvider, final_, rendererRef, settings, this.clockHolder, class_, while_, 3);

        this.deviceSupplier = new ComponentSupplier(context, 27);

        // configHolder is used only here, wrapped for configSupplier.
        InstanceFactory xo = InstanceFactory.of(configHolder);
        this.configSupplier = new ComponentSupplier(xo, 17);
        this.deviceFactory = new SingletonFactory(this.utilsLazy, this.settingsHolder, 29);

        LazyHolder return_ = providerModule.tokenSource;
        this.tokenFactory = new ServiceFactory4(return_, settings, logProvider, 3);
        this.tokenSupplier = new ComponentSupplier(switchSource, 23);
        this.deviceProvider = new ProviderFactory2(case_, logProvider, rendererRef, settings, configFactory, 11);
        this.tokenSupplier2 = new ComponentSupplier(settings, 22);
        this.requestFactory = new ServiceFactory4(context, implements_, case_, 2);

        LazyHolder protected_ = providerModule.requestSource;
        this.requestFactory2 = new SingletonFactory(settings, protected_, 25);
        this.requestSupplier = new ComponentSupplier(context, 12);
        this.sessionFactory = new ServiceFactory4(context, settings, executorService, 7);
        this.requestFactory3 = new StatelessFactory(24);
        // The same TopicsProvider instance feeds requestFactory5 and command handler i8.
        this.requestFactory4 = new TopicsProvider(context);
        this.requestFactory5 = new ProviderFactory2(a1, context, case_, this.requestFactory4, settings, 12);

        // 37 single providers and one collection provider
        SetBuilder kf = new SetBuilder(37, 1);
        kf.addCollection(this.eventSupplier);
        kf.add(this.bridgeProvider);
        kf.add(this.rendererSet);
        kf.add(this.cacheFactory);
        kf.add(this.cacheFactory2);
        kf.add(this.storeFactory);
        kf.add(this.storeSupplier);
        kf.add(this.storageSupplier);
        kf.add(this.storageFactory);
        kf.add(this.storageFactory2);
        kf.add(this.loggerFactory);
        kf.add(this.loggerSupplier);
        kf.add(this.loggerFactory2);
        kf.add(this.metricsSupplier);
        kf.add(this.metricsSupplier2);
        kf.add(this.metricsFactory);
        // d and the module's setEntrySource enter the set directly from the module, not wrapped by
        // a provider built here.
        kf.add(d);
        kf.add(this.workerSupplier);
        kf.add(providerModule.setEntrySource);
        kf.add(this.workerFactory);
        kf.add(this.workerProvider);
        kf.add(this.workerFactory2);
        kf.add(this.clockSupplier);
        kf.add(this.clockSupplier2);
        kf.add(this.clockFactory);
        kf.add(this.deviceSupplier);
        kf.add(this.configSupplier);
        kf.add(this.deviceFactory);
        kf.add(this.tokenFactory);
        kf.add(this.tokenSupplier);
        kf.add(this.deviceProvider);
        kf.add(this.tokenSupplier2);
        kf.add(this.requestFactory);
        kf.add(this.requestFactory2);
        kf.add(this.requestSupplier);
        kf.add(this.sessionFactory);
        kf.add(this.requestFactory3);
        kf.add(this.requestFactory5);
        // Must be built before sqlProvider, which takes the finished set and is itself an input to
        // resultProvider.
        this.providerSet = kf.build();

        LazyHolder import_ = providerModule.dispatchSource;
        // dispatchHolder wraps the module's dispatch source. sqlProvider, dispatchProvider,
        // rendererSelector, firstPartySourceHolder, the Network adapter t2 and lm take it.
        this.dispatchHolder = LazyHolder.of(new DependencyProvider(import_, 9));

        LazyHolder abstract_ = providerModule.sqlSource;
        this.sqlProvider = new SetBackedProvider(context, this.providerSet, this.dispatchHolder, abstract_);

        this.dispatchHolder2 = LazyHolder.of(new FourDependencyFactory(cancelableSource, c, this.settingsProvider, this.settingsHolder, 5));
        // dispatchHolder2 also feeds dispatchHolder15 with int 8; here it is chained with int 9
        // and placed alone in the second list of a set whose first list is empty.
        this.dispatchHolder3 = LazyHolder.of(new ChainedProvider(this.dispatchHolder2, 9));

        List list8 = Collections.emptyList();
        List list9 = new ArrayList<>(1);
        list9.add(this.dispatchHolder3);
        SetSupplier dp4 = new SetSupplier(list8, list9);
        this.dispatchHolder4 = LazyHolder.of(new CollectionProvider(dp4, 7));

        // Takes eleven providers. It is also passed directly to loaderHolder, so the result path
        // is reachable both through resultHolder and on its own.
        this.resultProvider = new ResultProviderFactory(this.syncHolder, executorService, this.rendererFactory, this.packageNameProvider, this.rendererHolder, this.adHolder, a1, this.utilsLazy, this.sqlProvider, this.settingsProvider, this.dispatchHolder4);
        this.resultFactory = new ResultFactory(context, this.resultProvider, this.volatileHolder, this.interfaceFactory, a1);
        this.resultHolder = LazyHolder.of(new SingletonFactory(this.resultFactory, a1, 22));

        // resultHolder is wrapped twice by ComponentSupplier, with 5 here and 6 for
        // dispatchHolder18.
        LazyHolder vo4 = LazyHolder.of(new ComponentSupplier(this.resultHolder, 5));

        List list10 = new ArrayList<>(5);
        List list11 = new ArrayList<>(2);
        list10.add(this.dependencyProvider);
        list10.add(this.layoutHolder);
        list10.add(this.nativeHolder);
        list11.add(this.returnProvider);
        list11.add(this.staticProvider);
        list10.add(this.throwsProvider);
        list10.add(vo4);
        SetSupplier dp5 = new SetSupplier(list10, list11);
        // The five entries of list10 and two of list11 are combined with the component
        // dependencies.
        this.dispatchHolder6 = LazyHolder.of(new DependencySetProvider(dependencies, dp5, 1));

        this.dispatchProvider = new DispatchProvider(providerModule.configFactory, providerModule.contextSource, providerModule.executorService, this.settingsProvider, logProvider, this.dispatchHolder, this.eventHolder);

        // command handlers
        HandlerSource h = providerModule.handlerSource;
        // i and i1 go into the first command map under setAppMeasurementNPA and
        // setInspectorServerData; the other nine handlers form the second map.
        CommandProvider i = new CommandProvider(h, 16);
        CommandProvider i1 = new CommandProvider(providerModule.switchSource, 13);

        MapBuilder yo1 = new MapBuilder(2);
        yo1.put("setAppMeasurementNPA", i);
        yo1.put("setInspectorServerData", i1);
        MapSupplier zo1 = yo1.build();

        CommandProvider i2 = new CommandProvider(this.renderer, 17);
        CommandProvider i3 = new CommandProvider(providerModule.clockSource, 15);
        AdAttr a3 = providerModule.adAttr;
        // The second map mixes value kinds: vo5 is a LazyHolder, fp comes from EventProvider.of,
        // and the rest are plain CommandProvider objects.
        LazyHolder vo5 = LazyHolder.of(new CommandProvider(a3, 9));
        CommandProvider i4 = new CommandProvider(a3, 10);
        CommandProvider i5 = new CommandProvider(providerModule.contextSource, 14);
        LazyHolder throws_2 = providerModule.switchSource;
        // The switch source backs three command handlers, with ints 13, 11 and 18, as well as
        // tokenSupplier and switchHolder.
        CommandProvider i6 = new CommandProvider(throws_2, 11);
        CommandProvider i7 = new CommandProvider(throws_2, 18);
        FactoryProvider fp = EventProvider.of(AbstractMapDelegate.CONSENT_PROVIDER);
        CommandProvider i8 = new CommandProvider(this.requestFactory4, 12);

        MapBuilder yo2 = new MapBuilder(9);
        yo2.put("setCookie", i2);
        yo2.put("setRenderInBrowser", i3);
        yo2.put("contentUrlOptedOutSetting", vo5);
        yo2.put("contentVerticalOptedOutSetting", i4);
        yo2.put("setAppMeasurementConsentConfig", i5);
        yo2.put("setInspectorGesture", i6);
        yo2.put("setTestMode", i7);
        yo2.put("setPrivacyPreservingApiConsent", fp);
        yo2.put("invokeGetTopicsApiWithRecordObservation", i8);
        MapSupplier zo2 = yo2.build();
        this.dispatchMap = new CommandRegistry(zo1, zo2);

        // Built from four module sources; its only consumer is dispatchHolder8.
        ResponseProvider zp = new ResponseProvider(providerModule.auditSource, providerModule.responseSource, providerModule.sqlSource, providerModule.importSource);
        // Built from the owner and settingsHolder. dispatchHolder8, the recursive renderer,
        // rendererSelector and loaderHolder all take it.
        this.dispatchHolder7 = LazyHolder.of(new OwnerBoundProvider(owner, this.settingsHolder, 0));

        LazyHolder break_1 = providerModule.cancelableSource;
        LazyHolder private_1 = providerModule.taskSource;
        // The only use of the task parameter. Unlike every other ProviderFactory2 call here, this
        // one passes no trailing int.
        this.dispatchHolder8 = LazyHolder.of(new ProviderFactory2(task, break_1, zp, this.dispatchHolder7, private_1));

        OwnerEventFactory createdEvent = new OwnerEventFactory(owner);
        LazyHolder vo6 = LazyHolder.of(Assertions.FALLBACK_PROVIDER);
        // Combines dispatchHolder8, the executor, eventProvider, the bridge source, renderer, an
        // owner event factory, a fallback holder, the cancelable source and the metrics source.
        this.dispatchHolder9 = LazyHolder.of(
                new NineDependencyFactory(this.dispatchHolder8, providerModule.executorService, this.eventProvider, providerModule.bridgeSource, this.renderer, createdEvent, vo6, break_1, providerModule.metricsSource, 4));

        // renderers
        InstanceFactory xo3 = InstanceFactory.wrap(this.self);
        InterstitialProvider hp = new InterstitialProvider(this.renderer, xo3);
        InterstitialStoreProvider pq = new InterstitialStoreProvider(this.clockHolder, providerModule.storeSource);
        LazyHolder synchronized_ = this.syncHolder;
        LazyHolder b = providerModule.baseSource;
        // synchronized_ and the base source b are shared by the RTB interstitial, third-party and
        // custom renderers.
        this.rtbInterstitialRenderer = new FourDependencyFactory(synchronized_, b, hp, pq, 8);

        ExecutorSource executorService2 = providerModule.executorService;
        ComponentFactory4 t = new ComponentFactory4(this.renderer, executorService2, xo3, 25);
        LazyHolder j = providerModule.thirdPartySource;
        this.thirdPartyRenderer = new ThirdPartyRendererFactory(synchronized_, b, j, t);

        this.firstPartySourceHolder = LazyHolder.of(new ComponentFactory4(providerModule.contextSource, providerModule.syncSource, this.dispatchHolder, 1));

        RequestHandlerSource r = providerModule.requestHandler;
        ChainedProvider g4 = new ChainedProvider(r, 23);
        LazyHolder finally_1 = providerModule.metricsSource;
        LazyHolder continue_ = providerModule.continuationSource;
        // vo7 is an inner seven-input factory over renderer, metrics, the first-party source
        // holder, executor, viewLazy, the request handler chain and the continuation source;
        // firstPartyRenderer then takes it as an input.
        LazyHolder vo7 = LazyHolder.of(new SevenDependencyFactory(this.renderer, finally_1, this.firstPartySourceHolder, executorService2, this.viewLazy, g4, continue_, 1));
        this.firstPartyRenderer = new SevenDependencyFactory(this.renderer, executorService2, this.settingsProvider, providerModule.firstPartySource, xo3, vo7, continue_, 4);

        CustomCallbackProvider wq = new CustomCallbackProvider(callbackOwner);
        ComponentRefProvider zq = new ComponentRefProvider(xo3);
        FourDependencyFactory k = new FourDependencyFactory(synchronized_, b, wq, zq, 17);

        FourDependencyFactory k1 = new FourDependencyFactory(this.renderer, providerModule.firstPartySource, xo3, providerModule.clockSource, 15);

        RecursiveOwnerProvider h91 = new RecursiveOwnerProvider(owner);
        RecursiveCallbackProvider xq = new RecursiveCallbackProvider(callbackOwner);
        DependencyHandlerProvider ic = new DependencyHandlerProvider(dependencies);
        // The recursive renderer reuses dispatchHolder8 and dispatchHolder7 together with owner,
        // callback and dependency based providers.
        SixDependencyFactory t1 = new SixDependencyFactory(providerModule.configFactory, h91, xq, ic, this.dispatchHolder8, this.dispatchHolder7, 7);

        MapBuilder rendererMap = new MapBuilder(6);
        // Six renderers are registered under fixed string keys; vo8 wraps the finished map and is
        // shared by RendererPicker pp and rendererSelector.
        rendererMap.put("RtbRendererInterstitial", this.rtbInterstitialRenderer);
        rendererMap.put("ThirdPartyRenderer", this.thirdPartyRenderer);
        rendererMap.put("FirstPartyRenderer", this.firstPartyRenderer);
        rendererMap.put("CustomRenderer", k);
        rendererMap.put("CustomTabsRenderer", k1);
        rendererMap.put("RecursiveRenderer", t1);
        MapSupplier zo3 = rendererMap.build();
        LazyHolder vo8 = LazyHolder.of(new CommandProvider(zo3, 28));

        LazyHolder case_2 = providerModule.syncSource;
        // pp must be created before rendererSelector, which takes it as its last argument.
        RendererPicker pp = new RendererPicker(case_2, vo8, this.dispatchHolder8, this.dispatchHolder9);
        this.rendererSelector = new RendererSelector(providerModule.contextSource, this.syncHolder, this.dispatchHolder8, this.dispatchHolder6, this.dispatchHolder9, providerModule.taskSource, vo8, providerModule.syncSource, this.dispatchHolder7, this.dispatchHolder, pp);

        ChainedProvider g5 = new ChainedProvider(this.eventHolder2, 7);
        LazyHolder vo9 = LazyHolder.of(new ProviderFactory6(this.viewHolder, 12));
        List list12 = new ArrayList<>(2);
        List list13 = Collections.emptyList();
        list12.add(g5);
        list12.add(vo9);
        SetSupplier dp6 = new SetSupplier(list12, list13);
        // Collects one chained event provider and one view-based holder in the first list of a
        // set, with an empty second list.
        this.dispatchHolder10 = LazyHolder.of(new CollectionProvider(dp6, 6));

        // dispatchHolder11 is the shared InstanceFactory.DEFAULT, not a new object.
        this.dispatchHolder11 = InstanceFactory.DEFAULT;

        ContextSource networkContext = providerModule.contextSource;
        ContextLoaderProvider rl = new ContextLoaderProvider(networkContext);
        LinkSource l1 = providerModule.linkSource;
        this.dispatchProvider2 = new LinkProvider(l1);

        ContextSource loaderContext = providerModule.contextSource;
        KeySource k2 = providerModule.keySource;
        LazyHolder m = providerModule.mediaSource;
        LazyHolder import_10 = providerModule.dispatchSource;
        // g6 is shared by the loader provider and the network adapter yk, so both use the same
        // ProviderFactory2.
        ProviderFactory2 g6 = new ProviderFactory2(loaderContext, k2, this.dispatchProvider2, m, import_10, 6);
        this.dispatchFactory5 = new LoaderProvider(rl, g6, providerModule.dispatchSource, loaderContext, providerModule.executorService);

        RendererLoaderProvider dl = new RendererLoaderProvider(this.renderer);
        NetworkAdapterProvider yk = new NetworkAdapterProvider(dl, g6);
        SixDependencyFactory t2 = new SixDependencyFactory(loaderContext, this.settingsProvider, yk, providerModule.syncSource, this.volatileHolder, this.dispatchHolder, 5);

        AbstractMapBuilder rm = new MapBuilder();
        rm.put("Network", t2);
        // The cast keeps the single Network entry in a LinkedHashMap, which preserves insertion
        // order. It throws ClassCastException if the builder's entries are held in any other map
        // type.
        LinkedHashMap networkEntries = (LinkedHashMap) rm.entries;
        OrderedMapSupplier ap = new OrderedMapSupplier(networkEntries);

        ChainedProvider g7 = new ChainedProvider(this.eventHolder2, 6);
        LazyHolder vo10 = LazyHolder.of(new ProviderFactory6(this.viewHolder, 14));
        LazyHolder vo11 = LazyHolder.of(new SixDependencyFactory(providerModule.contextSource, this.settingsProvider, providerModule.executorService, providerModule.adAttr, providerModule.nativeSource, providerModule.dispatchSource, 1));
        LazyHolder vo12 = LazyHolder.of(new ChainedProvider(vo11, 21));
        LazyHolder vo13 = LazyHolder.of(new SingletonFactory(this.keyHolder, this.importHolder, 8));
        ProviderFactory6 se = new ProviderFactory6(this.publicHolder, 22);
        DependencyBoundProvider hc = new DependencyBoundProvider(dependencies, 11);
        ProviderFactory6 se1 = new ProviderFactory6(this.switchHolder, 28);
        WorkerContextProvider tl = new WorkerContextProvider(providerModule.contextSource, providerModule.workerSource);
        LazyHolder vo14 = LazyHolder.of(new ComponentSupplier(tl, 2));

        List list14 = new ArrayList<>(6);
        List list15 = new ArrayList<>(2);
        list14.add(g7);
        list14.add(vo10);
        list14.add(vo12);
        list14.add(vo13);
        list15.add(se);
        list15.add(hc);
        list14.add(se1);
        list14.add(vo14);
        // list14 gets six holders and list15 two providers; the resulting ListenerSetProvider ib
        // is shared by the network registry and LoaderManagerProvider lm.
        SetSupplier dp7 = new SetSupplier(list14, list15);
        ListenerSetProvider ib = new ListenerSetProvider(dp7);
        this.dispatchFactory6 = new NetworkRegistry(ap, ib);

        ContextSource syncContext = providerModule.contextSource;
        LazyHolder case_5 = providerModule.syncSource;
        ContextSyncProvider qm = new ContextSyncProvider(syncContext, case_5);
        SyncWrapperProvider im = new SyncWrapperProvider(qm);
        // Combines a wrapped context and sync provider with syncHolder; loaderHolder takes it as
        // km.
        SyncCombinedProvider km = new SyncCombinedProvider(im, this.syncHolder);

        ContextSource hostContext = providerModule.contextSource;
        ContextPairProvider pm = new ContextPairProvider(hostContext, case_5);
        HostSource hostSource = providerModule.hostSource;
        HostSource originSource = providerModule.originSource;
        FourDependencyFactory k3 = new FourDependencyFactory(hostContext, hostSource, originSource, this.dispatchProvider2, 14);
        HostCombinedProvider hm = new HostCombinedProvider(pm, k3);
        // Takes ib, the host providers, syncHolder, settings, executor, dispatch source,
        // dispatchHolder and context; it must follow hm and ib, which it takes as arguments.
        LoaderManagerProvider lm = new LoaderManagerProvider(ib, hm, this.syncHolder, this.settingsProvider, providerModule.executorService, providerModule.dispatchSource, this.dispatchHolder, hostContext);

        // Takes thirteen providers plus an int, so every branch it names must already be assigned.
        this.loaderHolder = LazyHolder.of(new AdLoaderFactory(this.dispatchProvider, this.settingsProvider, this.syncHolder, this.dispatchMap, this.rendererSelector, this.dispatchHolder10, this.dispatchHolder11, this.dispatchFactory5, this.resultProvider, this.dispatchFactory6, this.dispatchHolder7, km, lm, 2));

        // The fields from here on are not passed to loaderHolder. Their order matters only where
        // one reads another, such as dispatchHolder18 reading resultHolder.
        this.dispatchProvider3 = new ProviderFactory6(this.publicHolder, 20);
        this.dispatchSupplier = new StatelessProvider(18);
        this.dispatchIndexed = new ChainedProvider(this.eventHolder2, 3);
        this.dispatchProvider4 = new ProviderFactory6(this.publicHolder, 18);
        this.dispatchProviderHolder = new DependencyBoundProvider(dependencies, 5);

        LazyHolder vo15 = LazyHolder.of(ConstantProviders.INSTANCE);
        // Wraps the shared ConstantProviders instance in a LazyHolder and then a
        // CollectionProvider.
        this.dispatchFactory7 = new CollectionProvider(vo15, 25);
        this.dispatchFactory8 = new OwnerStateProvider(owner);
        this.dispatchIndexed2 = new ChainedProvider(this.eventHolder2, 4);
        this.dispatchHolder12 = LazyHolder.of(new ProviderFactory6(this.viewHolder, 11));
        this.dispatchProvider5 = new ProviderFactory6(this.publicHolder, 25);
        this.dispatchProviderHolder2 = new DependencyBoundProvider(dependencies, 4);
        this.dispatchProviderHolder3 = new DependencyBoundProvider(dependencies, 10);
        this.dispatchIndexed3 = new ChainedProvider(this.eventHolder2, 2);
        this.dispatchHolder13 = LazyHolder.of(new ProviderFactory6(this.viewHolder, 9));
        this.dispatchProvider6 = new ProviderFactory6(this.publicHolder, 24);
        this.dispatchProviderHolder4 = new DependencyBoundProvider(dependencies, 1);
        this.dispatchSupplier2 = new StatelessProvider(21);
        this.dispatchSupplier3 = new StatelessProvider(23);
        this.dispatchProviderHolder5 = new DependencyBoundProvider(dependencies, 13);
        this.dispatchHolder14 = LazyHolder.of(new ChainedProvider(this.eventHolder2, 5));
        this.dispatchHolder15 = LazyHolder.of(new ChainedProvider(this.dispatchHolder2, 8));
        this.dispatchHolder16 = LazyHolder.of(new ProviderFactory6(this.viewHolder, 13));
        this.dispatchHolder17 = LazyHolder.of(new SingletonFactory(this.keyHolder, this.importHolder, 10));
        this.dispatchProvider7 = new ProviderFactory6(this.publicHolder, 21);
        this.dispatchProviderHolder6 = new DependencyBoundProvider(dependencies, 6);
        this.dispatchSupplier4 = new StatelessProvider(19);
        this.dispatchHolder18 = LazyHolder.of(new ComponentSupplier(this.resultHolder, 6));

        ProviderFactory6 se3 = new ProviderFactory6(this.publicHolder, 23);
        DependencyBoundProvider hc1 = new DependencyBoundProvider(dependencies, 12);
        List list16 = Collections.emptyList();
        List list17 = new ArrayList<>(2);
        list17.add(se3);
        list17.add(hc1);
        SetSupplier dp8 = new SetSupplier(list16, list17);
        // As with dispatchHolder20 below, the set leaves its first list empty and puts the
        // providers only in the second list.
        this.dispatchHolder19 = LazyHolder.of(new CollectionProvider(dp8, 5));

        this.dispatchProviderHolder7 = new DependencyBoundProvider(dependencies, 0);
        this.dispatchSupplier5 = new StatelessProvider(24);
        this.dispatchProviderHolder8 = new DependencyBoundProvider(dependencies, 3);

        DependencyBoundProvider hc3 = new DependencyBoundProvider(dependencies, 8);
        List list18 = Collections.emptyList();
        List list19 = new ArrayList<>(1);
        list19.add(hc3);
        SetSupplier dp9 = new SetSupplier(list18, list19);
        this.dispatchHolder20 = LazyHolder.of(new CollectionProvider(dp9, 0));

        this.dispatchSupplier6 = new StatelessProvider(22);
        this.dispatchSupplier7 = new StatelessProvider(20);
    }

    /**
     * Each call builds a new RequestComponent. The module and this wiring are shared by all of
     * them, while the listener and evaluator are per call.
     */
    public final RequestComponent createContext(AdListener3 listener, Evaluator evaluator)
    {
        return new RequestComponent(providerModule, self, listener, evaluator);
    }
}
