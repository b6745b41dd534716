/*
 * Handles one real-time-bidding ad request through two entry points, dispatch and execute, and
 * picks one of three paths from the mode set by the constructor. Mode 0 serves banners, including
 * an interscroller variant, through a RemoteRtbAdapter and a ComponentGraph. Mode 1 renders
 * through a TagBridge delegate and an AdRendererWiring component. Mode 2 loads a native ad and
 * wires a large provider graph by hand. dispatch starts the remote load and turns any failure into
 * DispatchException. execute builds the ad component, attaches ten listener collections to the
 * tagged transport and returns the created ad.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Both interface methods take the same transport, params and tagged triple, and read tagged.tag
 * and tagged.transport with casts that depend on the mode.
 */
public final class RtbAdRequestHandler implements RequestHandler3 {
    // Set by the constructor that was used; selects how requests are dispatched and executed.
    public final int mode;
    /**
     * Only dispatch reads this; each remote call receives it wrapped in an ObjectWrapperUtil, and
     * execute never uses it.
     */
    public final Context context;
    /**
     * Its type depends on the mode: ComponentGraph in mode 0, AdRendererWiring in mode 1 and
     * AdComponent in mode 2. execute casts it back to build the ad component.
     */
    public final Object loader;
    /**
     * Mode 1 stores an ExecutorProvider here that execute casts to Executor for loadAsync, and
     * mode 2 stores the AdResponse whose adType dispatch compares. The mode 0 constructor leaves
     * it unset, but execute's interscroller path reads it as a MediationInterscrollerAdProxy, so
     * that path needs it assigned first.
     */
    public Object payload;
    /**
     * execute reads it as a View on mode 0's plain banner path and as a SizeSource in mode 2.
     * Neither of those constructors assigns it, so it must be set before execute runs in those
     * modes.
     */
    public Object adConfig;

    /**
     * Mode 1 constructor: the renderer wiring becomes loader and the executor provider becomes
     * payload.
     */
    public RtbAdRequestHandler(Context context, AdResponse adConfig, AdRendererWiring loader, ExecutorProvider payload) {
        this.mode = 1;
        this.context = context;
        this.adConfig = adConfig;
        this.loader = loader;
        this.payload = payload;
    }

    /**
     * Starts the network load for the current mode and returns nothing. The adapter reports
     * results through callback objects that hold this handler and the tagged transport. A
     * RemoteException, or in mode 1 any Throwable, comes back to the caller as a
     * DispatchException.
     */
    @Override
    public final void dispatch(NetworkTransport transport, AdParams params, TaggedTransport tagged) throws DispatchException {
        // Each case ends in a return or a throw, so no case falls through into the next.
        switch (mode) {
            case 0:
                // In mode 0 the tag carries the remote adapter itself.
                RemoteRtbAdapter adapter = (RemoteRtbAdapter) tagged.tag;
                try {
                    // The bid token goes to the adapter before either load call, so the adapter is
                    // initialized when the load starts.
                    adapter.initialize(params.token);
                    Flag flag = ConfigKeys.interscrollerFlag;
                    // The interscroller load needs both this global setting and the request's own
                    // interscroller bit. If either is false, the request falls back to
                    // loadBannerAdOptions.
                    boolean useInterscroller = ((Boolean) ConfigManager.settings.store.get(flag)).booleanValue();
                    Context ctx = this.context;
                    AdapterListenerBase rtbListener = tagged.transport;
                    JSONObject extras = params.extras;
                    // execute tests the same two conditions, so both calls pick the same banner
                    // variant as long as the setting does not change between them.
                    if (useInterscroller && params.interscroller) {
                        // Both branches pass the same arguments, taken from the AdConfig2 held in
                        // transport.request.config. Only the adapter method differs.
                        adapter.loadBannerAd(params.requestId, extras.toString(), ((AdConfig2) transport.request.config).requestParcel, new ObjectWrapperUtil(ctx), new BannerCallback(this, tagged), (RtbListener) rtbListener, ((AdConfig2) transport.request.config).extraParams);
                    } else {
                        adapter.loadBannerAdOptions(params.requestId, extras.toString(), ((AdConfig2) transport.request.config).requestParcel, new ObjectWrapperUtil(ctx), new BannerCallback(this, tagged), (RtbListener) rtbListener, ((AdConfig2) transport.request.config).extraParams);
                    }
                    return;
                } catch (RemoteException e) {
                    throw new DispatchException(e);
                }
            case 1:
                // In mode 1 the tag is a TagBridge, and the load goes through its delegate instead
                // of a RemoteRtbAdapter.
                TagBridge bridge = (TagBridge) tagged.tag;
                AdConfig2 config = (AdConfig2) transport.request.config;
                String extrasStr = params.extras.toString();
                // The path is sent as a JSON string, while the extras go as the JSONObject's own
                // toString.
                String pathStr = GeneralUtils.toJsonString(params.path);
                Context ctx2 = this.context;
                RequestParcel requestParcel = config.requestParcel;
                RtbListener rtbListener2 = (RtbListener) tagged.transport;
                // Calling getClass raises a NullPointerException here if the tag was null. This
                // happens outside the try, so that failure is not wrapped in DispatchException.
                bridge.getClass();
                try {
                    bridge.delegate.renderAd(new ObjectWrapperUtil(ctx2), requestParcel, extrasStr, pathStr, rtbListener2);
                    return;
                } catch (Throwable t) {
                    throw new DispatchException(t);
                }
            default:
                // Mode 2, and any other mode value, takes the native-ad path.
                RemoteRtbAdapter adapter2 = (RemoteRtbAdapter) tagged.tag;
                try {
                    adapter2.initialize(params.token);
                    // The adType comes from the AdResponse stored in payload. With a maxVersion
                    // setting of 4, an adType of 3 calls loadNativeAd without flags, while 4 or
                    // more calls loadNativeAdWithFlags and also passes the config's nativeFlags.
                    int adType = ((AdResponse) this.payload).adType;
                    Flag flag2 = ConfigKeys.maxVersionFlag;
                    int maxVersion = ((Integer) ConfigManager.settings.store.get(flag2)).intValue();
                    Context ctx3 = this.context;
                    AdapterListenerBase rtbListener3 = tagged.transport;
                    JSONObject extras2 = params.extras;
                    if (adType < maxVersion) {
                        adapter2.loadNativeAd(params.requestId, extras2.toString(), ((AdConfig2) transport.request.config).requestParcel, new ObjectWrapperUtil(ctx3), new NativeCallbackStub(this, tagged), (RtbListener) rtbListener3);
                    } else {
                        adapter2.loadNativeAdWithFlags(params.requestId, extras2.toString(), ((AdConfig2) transport.request.config).requestParcel, new ObjectWrapperUtil(ctx3), new NativeCallbackStub(this, tagged), (RtbListener) rtbListener3, ((AdConfig2) transport.request.config).nativeFlags);
                    }
                    return;
                } catch (RemoteException e2) {
                    throw new DispatchException(e2);
                }
        }
    }

    /**
     * Builds and returns the ad object for the current mode once the adapter has something to
     * show. Each path builds a component, collects ten listener sets from it, attaches them
     * through tagged.transport cast to ResultListenerTarget, and only then creates the ad.
     * AdErrorInfo reports formats the request does not support, and DispatchException reports
     * remote or wait failures.
     */
    @Override
    public final Object execute(NetworkTransport transport, AdParams params, TaggedTransport tagged) throws AdErrorInfo, DispatchException {
        Object loader = this.loader;
        switch (this.mode) {
            case 0:
                View viewToUse;
                Flag flag = ConfigKeys.interscrollerFlag;
                boolean useInterscroller = ((Boolean) ConfigManager.settings.store.get(flag)).booleanValue();
                // Same test as in dispatch: the global interscroller setting combined with the
                // request's own interscroller bit.
                if (useInterscroller && params.interscroller) {
                    View interscrollerView;
                    boolean completeImmediately;
                    try {
                        BaseBinderProxy proxy = (MediationInterscrollerAdProxy) this.payload;
                        // Binder transaction 1 returns a strong binder. That binder is turned into
                        // an ObjectWrapper and unwrapped to the interscroller View, and the reply
                        // Parcel is recycled only after it has been read.
                        Parcel p1 = proxy.transact(proxy.newRequestParcel(), 1);
                        ObjectWrapper wrapper = ObjectWrapperUtil.asWrapper(p1.readStrongBinder());
                        p1.recycle();
                        interscrollerView = (View) ObjectWrapperUtil.unwrap(wrapper);
                        BaseBinderProxy proxy2 = (MediationInterscrollerAdProxy) this.payload;
                        // Transaction 2 returns an int; any non-zero value means the view must
                        // first pass through the ViewCallable step below.
                        Parcel p2 = proxy2.transact(proxy2.newRequestParcel(), 2);
                        ClassLoader loader2 = ParcelSerializer.classLoader;
                        completeImmediately = p2.readInt() != 0;
                        p2.recycle();
                    } catch (RemoteException e) {
                        throw new DispatchException(e);
                    }
                    // A null view is rejected before any component is built, with a message naming
                    // the banner wrapper.
                    if (interscrollerView == null) {
                        Exception ex = new Exception("BannerRtbAdapterWrapper interscrollerView should not be null");
                        throw new DispatchException(ex);
                    }
                    if (completeImmediately) {
                        // transformAsync starts from an already-completed task and runs a
                        // ViewCallable built from this handler, the view and the params on the
                        // background executor. get then blocks the calling thread until it ends,
                        // and its result replaces the view.
                        AdFuture future = MediaBoxParser.transformAsync(CompletedTask.INSTANCE, new ViewCallable(this, interscrollerView, params, 4), AppExecutors.backgroundExecutor);
                        try {
                            interscrollerView = (View) future.get();
                        } catch (InterruptedException | ExecutionException e) {
                            throw new DispatchException(e);
                        }
                    }
                    viewToUse = interscrollerView;
                } else {
                    // Plain banners use the View stored in adConfig, without any binder call.
                    viewToUse = (View) this.adConfig;
                }
                String networkName = tagged.name;
                // The listener ties the transport and params to the ad network's name carried by
                // the tagged transport.
                AdListener3 listener = new AdListener3(transport, params, networkName);
                TransportTask adReportSender = new TransportTask(tagged, 5);
                // Only the first entry of the request's activity handles is passed on to the media
                // view configuration.
                ActivityHandle activityHandle = (ActivityHandle) params.activityHandles.get(0);
                ConfigHolder5 mediaViewConfig = new ConfigHolder5(viewToUse, null, adReportSender, activityHandle);
                // loader is the ComponentGraph; its selfRef and context supply the outer graph and
                // the provider module for the new BannerComponent.
                ComponentGraph selfRef = (ComponentGraph) loader;
                ComponentGraph outerClass = selfRef.selfRef;
                ProviderModule providerModule = selfRef.context;
                BannerComponent component = new BannerComponent(providerModule, outerClass, listener, mediaViewConfig);
                ((ViewSignalsModule) component.signalsModule.get()).attachView(viewToUse);
                // This is the same tagged.transport object that dispatch passed to the adapter as
                // an RtbListener; here it receives the listener sets.
                ResultListenerTarget listenerTarget = (ResultListenerTarget) tagged.transport;
                ConsentSet consentSet = (ConsentSet) component.consentSet.get();
                ProviderSet p1 = (ProviderSet) component.eventProvider.get();
                ListenerSet p2 = (ListenerSet) component.listenerSink.get();
                HandlerSet p3 = (HandlerSet) component.taskSink.get();
                // Unlike the other sets, this one comes from a component method instead of a
                // provider's get.
                ObserverSet p4 = component.taskSet();
                // The callback set comes from the outer graph's task collection, not from the
                // banner component.
                CallbackSet p5 = (CallbackSet) outerClass.taskCollection.get();
                NotifierSet p6 = (NotifierSet) component.taskWatcher.get();
                ReceiverSet p7 = (ReceiverSet) component.taskFilter.get();
                MonitorSet p8 = (MonitorSet) component.taskLimit.get();
                WatcherSet p9 = (WatcherSet) component.taskReporter.get();
                // RequestSet takes its ten sets by position, so the argument order has to match
                // its constructor exactly.
                RequestSet set = new RequestSet(consentSet, p1, p2, p3, p4, p5, p6, p7, p8, p9);
                // Listeners are attached before createAd, so they are in place before the ad
                // object exists.
                listenerTarget.attachListeners(set);
                return component.createAd();
            case 1:
                String networkName2 = tagged.name;
                AdListener3 listener2 = new AdListener3(transport, params, networkName2);
                // The handler and the tagged transport are wrapped in one TaskBridge, and that
                // bridge is wrapped again in a second. The renderer component receives the outer
                // bridge.
                TaskBridge mapper = new TaskBridge(this, 23, tagged);
                TaskBridge wrapper = new TaskBridge(mapper, 12, null);
                AdRendererWiring rendererEngine = (AdRendererWiring) loader;
                RendererComponent comp = rendererEngine.create(listener2, wrapper);
                // The load client is cast to the NetworkClient base so that loadAsync can be
                // called on it.
                NetworkClient networkClient = (AdLoadClient) comp.loadClient.get();
                TagBridge bridge = (TagBridge) tagged.tag;
                // The load starts before the listener sets are attached. Its result goes to a
                // ResultHolder around the TagBridge, and its work runs on the executor stored in
                // payload.
                networkClient.loadAsync(new ResultHolder(bridge, 0), (Executor) this.payload);
                ResultListenerTarget listenerTarget2 = (ResultListenerTarget) tagged.transport;
                ConsentSet c2 = (ConsentSet) comp.consentSet.get();
                ProviderSet p1_2 = (ProviderSet) comp.eventProvider.get();
                ListenerSet p2_2 = (ListenerSet) comp.listenerSink.get();
                HandlerSet p3_2 = (HandlerSet) comp.taskSink.get();
                ObserverSet p4_2 = (ObserverSet) comp.taskSetProvider.get();
                // This callback set comes from the component's parent, not from the renderer
                // component itself.
                CallbackSet p5_2 = (CallbackSet) comp.parent.callbackSetProvider.get();
                NotifierSet p6_2 = (NotifierSet) comp.taskWatcher.get();
                ReceiverSet p7_2 = (ReceiverSet) comp.taskFilter.get();
                MonitorSet p8_2 = (MonitorSet) comp.taskLimit.get();
                WatcherSet p9_2 = (WatcherSet) comp.taskReporter.get();
                // Mode 1 bundles the same ten kinds of sets into a TaggedSet rather than a
                // RequestSet.
                TaggedSet taggedSet = new TaggedSet(c2, p1_2, p2_2, p3_2, p4_2, p5_2, p6_2, p7_2, p8_2, p9_2);
                listenerTarget2.attachListeners(taggedSet);
                return comp.createAd();
            default:
                AdConfig2 adParams = (AdConfig2) transport.request.config;
                // RTB native requests must list format "6" among the config's supported formats.
                // Without it, execution stops with AdErrorInfo code 2 before anything is built.
                if (!adParams.supportedFormats.contains(Integer.toString(6))) {
                    throw new AdErrorInfo("Unified must be used for RTB.", 2);
                }
                // The NativeAd is built from the SizeSource in adConfig, and its image count
                // decides whether a matching listener exists.
                NativeAd nativeAdUtils = NativeAd.fromMapper((SizeSource) this.adConfig);
                AdConfig2 config2 = (AdConfig2) transport.request.config;
                // The image count, as a string, must also be a supported format. For example, 3
                // images require "3" in supportedFormats; otherwise the code jumps to the
                // AdErrorInfo with code 1 at the end.
                String key = Integer.toString(nativeAdUtils.getNumImages());
                if (config2.supportedFormats.contains(key)) {
                    // Wires up the native ad component graph for this request.
                    String nativeName = tagged.name;
                    AdListener3 nativeListener = new AdListener3(transport, params, nativeName);
                    // This delegate around the native ad feeds the AdSettingsProvider further
                    // down, which many providers in the graph share.
                    TaggedDelegate delegate = new TaggedDelegate(nativeAdUtils, 1);
                    SizeSource sizeSource = (SizeSource) this.adConfig;
                    // A second listener built only from the SizeSource. The SdkProvider, AppSource
                    // and CastingSupplier further down are built from it.
                    AdListener3 sizeListener = new AdListener3(null, null, sizeSource, 8, false);
                    // loader is the AdComponent here. Its self field gives the root graph's shared
                    // providers and entry collections, and its module field gives the module-level
                    // providers.
                    AdComponent adComp = (AdComponent) loader;
                    AdComponent rootGraph = adComp.self;
                    // Every request-specific factory below is built from sourceProvider, so they
                    // all see this request's nativeListener.
                    SourceResultProvider sourceProvider = new SourceResultProvider(nativeListener);
                    DoubleCheckProvider rendererProvider = rootGraph.rendererProvider2;
                    ProviderModule module = adComp.module;
                    AdapterSource adapterProvider = module.adapterSource;
                    // checkedProvider1 is read twice, through IndexedSupplier 19 here and 20
                    // further down, so both derived providers share one combined renderer source.
                    DoubleCheckProvider checkedProvider1 = DoubleCheckProvider.provider(new CombinedProvider(rendererProvider, sourceProvider, 23));
                    DoubleCheckProvider bindingsProvider = DoubleCheckProvider.provider(new IndexedSupplier(checkedProvider1, 19));
                    int initialSize = SetSupplier.initialSize;
                    // Each SetSupplier takes two lists. The first holds single providers, and the
                    // second, despite its emptyList name, holds the root graph's entry
                    // collections. Initial capacities match the number of adds, here 1 and 2.
                    List providerList1 = new ArrayList(1);
                    List emptyList1 = new ArrayList(2);
                    emptyList1.add(rootGraph.eventTypeProvider);
                    emptyList1.add(rootGraph.listenerProvider);
                    providerList1.add(bindingsProvider);
                    SetSupplier adapterRegistry = new SetSupplier(providerList1, emptyList1);
                    DoubleCheckProvider registryProvider = DoubleCheckProvider.provider(new IndexedSupplier(adapterRegistry, 26));
                    // adapterFactory wraps ParcelWriter.writer. It is combined with
                    // module.eventBus several times below, each time with a different index.
                    DoubleCheckProvider adapterFactory = DoubleCheckProvider.provider(ParcelWriter.writer);
                    DoubleCheckProvider adapterProvider2 = module.eventBus;
                    DoubleCheckProvider adapterHolder = DoubleCheckProvider.provider(new CombinedProvider(adapterFactory, adapterProvider2, 12));
                    ListenerFactory listenerFactory = new ListenerFactory(nativeListener);
                    NotifierFactory notifierFactory = new NotifierFactory(nativeListener);
                    ContextHolder3 contextHolder = module.contextHolder;
                    DoubleCheckProvider strategyProvider = DoubleCheckProvider.provider(new ComponentSupplier(contextHolder, 9));
                    DoubleCheckProvider defaultsProvider = DoubleCheckProvider.provider(GeneralUtils.factoryInstance);
                    StrategySource strategySource = module.strategySource;
                    DoubleCheckProvider appStateProvider = module.appStateProvider;
                    DoubleCheckProvider adapterRegistryProvider = module.adapterRegistry;
                    // This strategy provider combines the module's context, strategy source, app
                    // state and adapter registry with the local strategy and defaults providers.
                    // It is used only by adapterProviderFactory.
                    DoubleCheckProvider strategyFactory2 = DoubleCheckProvider.provider(new ServiceFactory7(contextHolder, strategySource, strategyProvider, defaultsProvider, appStateProvider, adapterRegistryProvider, 0));
                    DoubleCheckProvider networkProvider = rootGraph.networkProvider;
                    DoubleCheckProvider adapterProvider3 = module.appProvider;
                    DoubleCheckProvider adapterProvider4 = module.adapterStore;
                    DoubleCheckProvider adapterProviderFactory = DoubleCheckProvider.provider(new ServiceFactory7(adapterProvider3, adapterProvider4, sourceProvider, notifierFactory, strategyFactory2, networkProvider, 11));
                    ComponentFactory2 callbackFactory = new ComponentFactory2(2);
                    ComponentFactory2 controllerFactory = new ComponentFactory2(0);
                    DoubleCheckProvider networkProvider2 = rootGraph.networkProvider;
                    DoubleCheckProvider statusProvider = rootGraph.statusProvider;
                    ListenerConfig listenerConfig = rootGraph.listenerConfig;
                    DoubleCheckProvider eventBusProvider = module.eventBus;
                    DoubleCheckProvider auxProvider = rootGraph.auxProvider;
                    DoubleCheckProvider eventSinkProvider = module.eventSink;
                    // providerProvider is the hub of the graph. IndexedSupplier reads it with
                    // indices 11 through 16 to feed the event, network, listener, retry, callback
                    // and config registries.
                    DoubleCheckProvider providerProvider = DoubleCheckProvider.provider(new ComponentProvider(contextHolder, eventBusProvider, adapterRegistryProvider, listenerFactory, sourceProvider, auxProvider, adapterProviderFactory, callbackFactory, controllerFactory, eventSinkProvider, statusProvider, networkProvider2, listenerConfig, 1));
                    IndexedSupplier networkFactory2 = new IndexedSupplier(providerProvider, 12);
                    EventDispatcher eventDispatcher = module.eventDispatcher;
                    DoubleCheckProvider eventBusProvider2 = DoubleCheckProvider.provider(new CombinedProvider(sourceProvider, eventDispatcher, 1));
                    IndexedSupplier networkFactory1 = new IndexedSupplier(eventBusProvider2, 22);
                    List providerList2 = new ArrayList(4);
                    List emptyList2 = new ArrayList(2);
                    providerList2.add(rootGraph.handlerEntry);
                    emptyList2.add(rootGraph.handlerEntriesBase);
                    emptyList2.add(rootGraph.handlerEntriesExtra);
                    providerList2.add(adapterHolder);
                    providerList2.add(networkFactory2);
                    providerList2.add(networkFactory1);
                    // The network registry merges the root handler entry, adapterHolder and two
                    // indexed providers with the root graph's two handler-entry collections.
                    SetSupplier networkRegistry = new SetSupplier(providerList2, emptyList2);
                    DoubleCheckProvider networkRegistryProvider = DoubleCheckProvider.provider(new IndexedSupplier(networkRegistry, 27));
                    ContextHolder3 contextHolder2 = module.contextHolder;
                    DoubleCheckProvider networkProviderHolder = module.networkHolder;
                    DoubleCheckProvider networkProviderHolder2 = module.registryHolder;
                    DoubleCheckProvider appProvider = module.appProvider;
                    // configProvider and fallbackConfigProvider are always used together.
                    // CombinedProvider pairs them four times below, with indices 20, 21, 19 and
                    // 13, one pair for each consumer.
                    DoubleCheckProvider configProvider = DoubleCheckProvider.provider(new ServiceFactory7(contextHolder2, networkProviderHolder, networkProviderHolder2, listenerFactory, sourceProvider, appProvider, 4));
                    DoubleCheckProvider extraProvider = rootGraph.extraProvider;
                    ContextHolder3 contextHolder4 = module.contextHolder;
                    DoubleCheckProvider configStoreProvider = module.configStore;
                    DoubleCheckProvider fallbackConfigProvider = DoubleCheckProvider.provider(new ServiceFactory8(contextHolder4, networkProviderHolder, listenerFactory, sourceProvider, appProvider, configStoreProvider, extraProvider, 2));
                    DoubleCheckProvider chainedConfigProvider = DoubleCheckProvider.provider(new CombinedProvider(configProvider, fallbackConfigProvider, 20));
                    DoubleCheckProvider eventBusProvider4 = module.eventBus;
                    DoubleCheckProvider eventBusBridge = DoubleCheckProvider.provider(new CombinedProvider(adapterFactory, eventBusProvider4, 11));
                    AdRequestHolder adRequestProvider = rootGraph.adRequest;
                    DoubleCheckProvider contextSupplier = module.contextSupplier;
                    DoubleCheckProvider contextProvider = DoubleCheckProvider.provider(new CombinedProvider(contextSupplier, adRequestProvider, 9));
                    DoubleCheckProvider contextIndexProvider = DoubleCheckProvider.provider(new IndexedSupplier(contextProvider, 18));
                    IndexedSupplier indexedBridge = new IndexedSupplier(providerProvider, 11);
                    List providerList3 = new ArrayList(5);
                    List emptyList3 = new ArrayList(3);
                    providerList3.add(rootGraph.consentEntryBase);
                    providerList3.add(rootGraph.consentEntryExtra);
                    emptyList3.add(rootGraph.consentEntriesBase);
                    emptyList3.add(rootGraph.consentEntriesExtra);
                    providerList3.add(chainedConfigProvider);
                    providerList3.add(eventBusBridge);
                    emptyList3.add(contextIndexProvider);
                    providerList3.add(indexedBridge);
                    // The event registry collects five single providers and three collections: the
                    // root graph's two consent-entry collections and the indexed context provider.
                    SetSupplier eventRegistry = new SetSupplier(providerList3, emptyList3);
                    DoubleCheckProvider eventRegistryProvider = DoubleCheckProvider.provider(new IndexedSupplier(eventRegistry, 24));
                    DoubleCheckProvider chainedConfigProvider2 = DoubleCheckProvider.provider(new CombinedProvider(configProvider, fallbackConfigProvider, 21));
                    DoubleCheckProvider eventBusProvider5 = module.eventBus;
                    DoubleCheckProvider eventBusBridge2 = DoubleCheckProvider.provider(new CombinedProvider(adapterFactory, eventBusProvider5, 15));
                    DoubleCheckProvider eventBusProvider6 = module.eventBus;
                    DoubleCheckProvider eventBusBridge3 = DoubleCheckProvider.provider(new CombinedProvider(adapterFactory, eventBusProvider6, 18));
                    DoubleCheckProvider executorSupplier = DoubleCheckProvider.provider(MediaBoxParser.factoryInstance);
                    ProviderFactory6 executorFactory = new ProviderFactory6(executorSupplier, 3);
                    List providerList4 = new ArrayList(2);
                    List emptyList4 = new ArrayList(1);
                    emptyList4.add(rootGraph.executorEntries);
                    providerList4.add(eventBusBridge3);
                    providerList4.add(executorFactory);
                    // The executor registry feeds a provider combined with sourceProvider, which
                    // then goes into the listener registry through IndexedSupplier 0.
                    SetSupplier executorRegistry = new SetSupplier(providerList4, emptyList4);
                    DoubleCheckProvider executorProvider2 = DoubleCheckProvider.provider(new CombinedProvider(executorRegistry, sourceProvider, 24));
                    IndexedSupplier indexedBridge2 = new IndexedSupplier(executorProvider2, 0);
                    IndexedSupplier indexedBridge3 = new IndexedSupplier(providerProvider, 14);
                    List providerList5 = new ArrayList(6);
                    List emptyList5 = new ArrayList(2);
                    providerList5.add(rootGraph.listenerEntryBase);
                    providerList5.add(rootGraph.listenerEntryExtra);
                    emptyList5.add(rootGraph.listenerEntriesBase);
                    emptyList5.add(rootGraph.listenerEntriesExtra);
                    providerList5.add(chainedConfigProvider2);
                    providerList5.add(eventBusBridge2);
                    providerList5.add(indexedBridge2);
                    providerList5.add(indexedBridge3);
                    SetSupplier eventRegistry2 = new SetSupplier(providerList5, emptyList5);
                    DoubleCheckProvider eventRegistryProvider2 = DoubleCheckProvider.provider(new IndexedSupplier(eventRegistry2, 25));
                    IndexedSupplier indexedConfigProvider = new IndexedSupplier(providerProvider, 16);
                    List providerList6 = new ArrayList(1);
                    List emptyList6 = new ArrayList(1);
                    emptyList6.add(rootGraph.configEntries);
                    providerList6.add(indexedConfigProvider);
                    SetSupplier indexedRegistry = new SetSupplier(providerList6, emptyList6);
                    // This registry and several that follow are wrapped in LazyWrapper inside
                    // DoubleCheckProvider, instead of IndexedSupplier.
                    DoubleCheckProvider indexedProvider = DoubleCheckProvider.provider(new LazyWrapper(indexedRegistry, 9));
                    DoubleCheckProvider eventBusProvider7 = module.adapterStore;
                    DoubleCheckProvider executorProvider3 = DoubleCheckProvider.provider(new CombinedProvider(sourceProvider, eventBusProvider7, 25));
                    IndexedSupplier indexedCallbackProvider = new IndexedSupplier(executorProvider3, 10);
                    List providerList7 = new ArrayList(1);
                    List emptyList7 = new ArrayList(1);
                    emptyList7.add(rootGraph.callbackEntries);
                    providerList7.add(indexedCallbackProvider);
                    SetSupplier indexedCallbackRegistry = new SetSupplier(providerList7, emptyList7);
                    DoubleCheckProvider.provider(new LazyWrapper(indexedCallbackRegistry, 11));
                    DoubleCheckProvider eventBusProvider8 = module.eventBus;
                    DoubleCheckProvider callbackBus = DoubleCheckProvider.provider(new CombinedProvider(adapterFactory, eventBusProvider8, 22));
                    List providerList8 = new ArrayList(1);
                    List emptyList8 = new ArrayList(1);
                    emptyList8.add(rootGraph.providerEntries);
                    providerList8.add(callbackBus);
                    SetSupplier callbackBusRegistry = new SetSupplier(providerList8, emptyList8);
                    DoubleCheckProvider callbackBusProvider = DoubleCheckProvider.provider(new LazyWrapper(callbackBusRegistry, 10));
                    DoubleCheckProvider callbackProvider = DoubleCheckProvider.provider(new IndexedSupplier(checkedProvider1, 20));
                    IndexedSupplier callbackSupplier = new IndexedSupplier(providerProvider, 15);
                    List providerList9 = new ArrayList(6);
                    List emptyList9 = new ArrayList(4);
                    providerList9.add(rootGraph.observerEntryFirst);
                    emptyList9.add(rootGraph.observerEntriesFirst);
                    providerList9.add(rootGraph.observerEntrySecond);
                    providerList9.add(rootGraph.observerEntryThird);
                    emptyList9.add(rootGraph.observerEntriesSecond);
                    emptyList9.add(rootGraph.observerEntriesThird);
                    emptyList9.add(rootGraph.observerEntriesFourth);
                    providerList9.add(rootGraph.observerEntryFourth);
                    providerList9.add(callbackProvider);
                    providerList9.add(callbackSupplier);
                    SetSupplier callbackRegistry = new SetSupplier(providerList9, emptyList9);
                    DoubleCheckProvider callbackRegistryProvider2 = DoubleCheckProvider.provider(new IndexedSupplier(callbackRegistry, 28));
                    // The callback factory reads the network registry through a FactoryProvider,
                    // so this set depends on the network registry built above.
                    DoubleCheckProvider callbackProvider2 = DoubleCheckProvider.provider(new FactoryProvider(networkRegistryProvider, 29));
                    IndexedSupplier indexedCallback = new IndexedSupplier(callbackProvider2, 17);
                    DoubleCheckProvider eventBusProvider9 = module.eventBus;
                    DoubleCheckProvider eventBusBridge4 = DoubleCheckProvider.provider(new CombinedProvider(adapterFactory, eventBusProvider9, 17));
                    List providerList10 = new ArrayList(2);
                    List emptyList10 = new ArrayList(1);
                    emptyList10.add(rootGraph.notifierEntries);
                    providerList10.add(indexedCallback);
                    providerList10.add(eventBusBridge4);
                    SetSupplier callbackFactoryRegistry = new SetSupplier(providerList10, emptyList10);
                    DoubleCheckProvider callbackFactoryProvider = DoubleCheckProvider.provider(new LazyWrapper(callbackFactoryRegistry, 2));
                    // One AdSettingsProvider built on the native-ad delegate is shared by the
                    // settings registry, the session provider and the component factories below.
                    AdSettingsProvider settingsFactory = new AdSettingsProvider(delegate);
                    SettingsHolder settingsHolder = new SettingsHolder(settingsFactory);
                    DoubleCheckProvider settingsProvider = module.eventBus;
                    SingletonFactory settingsSingleton = new SingletonFactory(settingsHolder, settingsProvider, 1);
                    List providerList11 = new ArrayList(1);
                    List emptyList11 = new ArrayList(1);
                    emptyList11.add(rootGraph.receiverEntries);
                    providerList11.add(settingsSingleton);
                    SetSupplier settingsRegistry = new SetSupplier(providerList11, emptyList11);
                    DoubleCheckProvider settingsRegistryProvider = DoubleCheckProvider.provider(new LazyWrapper(settingsRegistry, 13));
                    DoubleCheckProvider chainedConfigProvider3 = DoubleCheckProvider.provider(new CombinedProvider(configProvider, fallbackConfigProvider, 19));
                    List providerList12 = new ArrayList(1);
                    // No root-graph collections join this registry, so a shared immutable empty
                    // list is passed in their place.
                    List emptyList12 = Collections.emptyList();
                    providerList12.add(chainedConfigProvider3);
                    SetSupplier chainedConfigRegistry = new SetSupplier(providerList12, emptyList12);
                    DoubleCheckProvider chainedConfigRegistryProvider = DoubleCheckProvider.provider(new LazyWrapper(chainedConfigRegistry, 4));
                    DoubleCheckProvider eventBusProvider10 = module.eventBus;
                    DoubleCheckProvider eventBusBridge5 = DoubleCheckProvider.provider(new CombinedProvider(adapterFactory, eventBusProvider10, 14));
                    IndexedSupplier indexedEventBus = new IndexedSupplier(providerProvider, 13);
                    List providerList13 = new ArrayList(2);
                    List emptyList13 = new ArrayList(1);
                    emptyList13.add(rootGraph.retryEntries);
                    providerList13.add(eventBusBridge5);
                    providerList13.add(indexedEventBus);
                    SetSupplier eventBusRegistry = new SetSupplier(providerList13, emptyList13);
                    // The retry registry goes into RetryPolicy2 without a DoubleCheckProvider
                    // wrapper, and ComponentFactory4 then consumes it.
                    RetryPolicy2 eventBusRegistryProvider = new RetryPolicy2(eventBusRegistry);
                    DoubleCheckProvider adapterProvider5 = DoubleCheckProvider.provider(new CombinedProvider(configProvider, fallbackConfigProvider, 13));
                    List providerList14 = new ArrayList(1);
                    List emptyList15 = Collections.emptyList();
                    providerList14.add(adapterProvider5);
                    SetSupplier adapterRegistry2 = new SetSupplier(providerList14, emptyList15);
                    DoubleCheckProvider adapterRegistryProvider2 = module.adapterRegistry;
                    DoubleCheckProvider adapterProvider6 = DoubleCheckProvider.provider(new ComponentFactory4(eventBusRegistryProvider, adapterRegistry2, adapterRegistryProvider2, 11));
                    ClockSource clockSource = new ClockSource(nativeListener);
                    DoubleCheckProvider contextBinder = rootGraph.contextBinder;
                    DoubleCheckProvider contextBridge = rootGraph.contextBridge;
                    // RouterBinding combines this request's source and clock with the root graph's
                    // context binder and context bridge.
                    RouterBinding componentFactory = new RouterBinding(sourceProvider, clockSource, contextBinder, notifierFactory, contextBridge);
                    List providerList15 = new ArrayList(1);
                    List emptyList16 = new ArrayList(1);
                    emptyList16.add(rootGraph.holderEntries);
                    providerList15.add(rootGraph.holderEntry);
                    SetSupplier componentRegistry = new SetSupplier(providerList15, emptyList16);
                    ProviderHolder providerHolder1 = new ProviderHolder(componentRegistry);
                    PresenterConfig presenterConfig = rootGraph.presenterConfig;
                    // The presenter factory pulls together the listener and source factories, the
                    // adapter and callback registries, the router binding, the adapter factory,
                    // the holder registry and the indexed config registry.
                    PresenterFactory presenterFactory = new PresenterFactory(
                        listenerFactory,
                        sourceProvider,
                        registryProvider,
                        callbackRegistryProvider2,
                        presenterConfig,
                        componentFactory,
                        adapterFactory,
                        providerHolder1,
                        indexedProvider
                    );
                    SdkProvider sdkProvider = new SdkProvider(sizeListener);
                    AppSource appSource = new AppSource(sizeListener);
                    CastingSupplier castingSupplier = new CastingSupplier(sizeListener);
                    DoubleCheckProvider initFactory = rootGraph.rendererProvider2;
                    InitSupplier initSupplier = module.initSupplier;
                    AdRequestHolder initSupplier2 = rootGraph.adRequest;
                    // ProviderFactory receives both listener sources as well as the event
                    // registries and the callback-bus registry, so it builds on the sets that are
                    // attached to the transport later.
                    DoubleCheckProvider initProvider = DoubleCheckProvider.provider(new ProviderFactory(
                        sdkProvider,
                        appSource,
                        castingSupplier,
                        eventRegistryProvider2,
                        eventRegistryProvider,
                        callbackBusProvider,
                        initFactory,
                        sourceProvider,
                        initSupplier,
                        initSupplier2
                    ));
                    ProviderFactory6 initProvider2 = new ProviderFactory6(initProvider, 4);
                    DoubleCheckProvider contextProvider2 = DoubleCheckProvider.provider(new ProviderFactory6(sourceProvider, 2));
                    ComponentFactory2 componentFactory2 = new ComponentFactory2(3);
                    ComponentFactory2 componentFactory3 = new ComponentFactory2(4);
                    // The linked reference around the settings provider feeds linkRefProvider,
                    // which is shared by the session provider and componentFactory4.
                    LinkedReference linkedReference = new LinkedReference(settingsFactory);
                    DoubleCheckProvider linkRefProvider = DoubleCheckProvider.provider(new ProviderFactory6(linkedReference, 1));
                    AdRequestHolder executorProvider4 = rootGraph.adRequest;
                    StrategySource strategySource2 = module.strategySource;
                    DoubleCheckProvider strategyState = module.eventBus;
                    // The session provider receives module.eventBus, which is also passed to
                    // componentFactory4 as strategyState.
                    SessionProvider strategyFactory3 = new SessionProvider(
                        strategySource2,
                        executorProvider4,
                        contextProvider2,
                        settingsFactory,
                        componentFactory2,
                        componentFactory3,
                        strategyState,
                        linkRefProvider
                    );
                    // dependencyProvider is created empty, and four of the factories below are
                    // built with it. Its source is set only once componentFactory4 exists, so none
                    // of those factories may call get on it before that step.
                    DependencyProvider dependencyProvider = new DependencyProvider();
                    DoubleCheckProvider strategyProviderHolder = DoubleCheckProvider.provider(new ComponentFactory4(clockSource, dependencyProvider, settingsFactory, 16));
                    DoubleCheckProvider adapterProviderHolder = DoubleCheckProvider.provider(new ComponentFactory4(clockSource, dependencyProvider, settingsFactory, 15));
                    DoubleCheckProvider registryProviderHolder = module.registryHolder;
                    DoubleCheckProvider networkProviderHolder3 = DoubleCheckProvider.provider(new ComponentFactory3(clockSource, dependencyProvider, settingsFactory, registryProviderHolder, 12));
                    DoubleCheckProvider strategyHolder = DoubleCheckProvider.provider(new SingletonFactory(dependencyProvider, settingsFactory, 3));
                    ContextHolder3 contextHolder3 = module.contextHolder;
                    DoubleCheckProvider initProvider3 = DoubleCheckProvider.provider(new ComponentFactory3(contextHolder3, settingsFactory, strategyFactory3, dependencyProvider, 11));
                    AdRequestHolder appProvider2 = rootGraph.adRequest;
                    AppServiceFactory appFactory = new AppServiceFactory(contextHolder3, appProvider2);
                    AppConfig appConfigProvider = rootGraph.appConfig;
                    InitSupplier appRegistryProvider = module.initSupplier;
                    DoubleCheckProvider appProvider3 = module.appSettings;
                    DoubleCheckProvider appConfigProvider2 = module.eventSink;
                    ComponentFactory componentFactory4 = new ComponentFactory(
                        presenterFactory,
                        strategyState,
                        settingsFactory,
                        initProvider2,
                        strategyFactory3,
                        contextProvider2,
                        appConfigProvider,
                        strategyProviderHolder,
                        adapterProviderHolder,
                        networkProviderHolder3,
                        strategyHolder,
                        initProvider3,
                        appFactory,
                        appConfigProvider2,
                        appRegistryProvider,
                        contextHolder3,
                        linkRefProvider,
                        executorSupplier,
                        appProvider3,
                        0
                    );
                    DoubleCheckProvider componentProvider2 = DoubleCheckProvider.provider(componentFactory4);
                    // This closes the cycle: dependencyProvider now reads from componentProvider2,
                    // which wraps the factory that itself depends on dependencyProvider. It has to
                    // run before the get call at the end of this branch.
                    DependencyProvider.setSource(dependencyProvider, componentProvider2);
                    // The ten sets are read from the registries built above and handed to the
                    // tagged transport before the ad engine is created.
                    ResultListenerTarget callbackRegistry2 = (ResultListenerTarget) tagged.transport;
                    ConsentSet consentSet2 = (ConsentSet) eventRegistryProvider.get();
                    ProviderSet stateSet1 = (ProviderSet) callbackBusProvider.get();
                    ListenerSet stateSet2 = (ListenerSet) eventRegistryProvider2.get();
                    HandlerSet stateSet3 = (HandlerSet) networkRegistryProvider.get();
                    ObserverSet stateSet4 = (ObserverSet) callbackRegistryProvider2.get();
                    // Only this set comes straight from the root graph; the other nine come from
                    // providers built for this request.
                    CallbackSet componentSet1 = (CallbackSet) rootGraph.callbackSetProvider.get();
                    NotifierSet componentSet2 = (NotifierSet) callbackFactoryProvider.get();
                    ReceiverSet componentSet3 = (ReceiverSet) settingsRegistryProvider.get();
                    MonitorSet configSet1 = (MonitorSet) chainedConfigRegistryProvider.get();
                    WatcherSet configSet2 = (WatcherSet) adapterProvider6.get();
                    // RequestSet takes its arguments by position, so this order must match its
                    // constructor exactly, as in mode 0.
                    RequestSet requestSet = new RequestSet(consentSet2, stateSet1, stateSet2, stateSet3, stateSet4, componentSet1, componentSet2, componentSet3, configSet1, configSet2);
                    callbackRegistry2.attachListeners(requestSet);
                    // The returned engine comes through dependencyProvider, which by now delegates
                    // to the provider around componentFactory4.
                    return (NativeAdEngine) dependencyProvider.get();
                }
                // Reached when the native ad's image count is not among the supported formats; the
                // error code 1 separates this case from the missing format "6".
                throw new AdErrorInfo("No corresponding native ad listener", 1);
        }
    }

    /**
     * Mode 2 constructor for native ads: the AdComponent becomes loader and the AdResponse becomes
     * payload, whose adType dispatch reads.
     */
    public RtbAdRequestHandler(Context context, AdComponent loader, AdResponse payload) {
        this.mode = 2;
        this.context = context;
        this.loader = loader;
        this.payload = payload;
    }

    /**
     * Mode 0 constructor for banners: it sets only context and the ComponentGraph loader, leaving
     * payload and adConfig unassigned.
     */
    public RtbAdRequestHandler(Context context, ComponentGraph loader) {
        this.mode = 0;
        this.context = context;
        this.loader = loader;
    }
}
