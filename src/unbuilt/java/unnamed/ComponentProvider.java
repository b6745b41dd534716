/*
 * A provider whose get() builds one of three object graphs, chosen by the kind fixed at
 * construction. Kind 0 yields a ServiceBundle, kind 1 a ProviderFactory, and any other kind a
 * ComponentHolder. The thirteen Provider2 fields are positional slots, and what each one must hold
 * depends on kind. Each branch casts the slots to concrete provider types, or reads fields out of
 * them, so a slot that does not match the kind only fails inside get() with a ClassCastException.
 * Each call returns a newly constructed object and draws its shared executors from the static
 * fields of AppExecutors.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentProvider implements Provider4
{
    /**
     * Picks the branch in get(): 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final Provider2 appContextProvider;
    public final Provider2 configurationOptionsProvider;
    public final Provider2 webRequestParametersProvider;
    public final Provider2 adpcmDecoderFactoryProvider;
    public final Provider2 mediaExtractorFactoryProvider;
    public final Provider2 sharedLibraryLoaderProvider;
    public final Provider2 integrityCheckerProvider;
    public final Provider2 benchmarkProvider;
    public final Provider2 fakeProvider;
    public final Provider2 loaderFactoryProvider;
    public final Provider2 cloudProvider;
    public final Provider2 consentResponseResolverProvider;
    public final Provider2 extractorsFactoryProvider;
    
    /**
     * Slots are stored in argument order with kind last. Nothing is checked here, so a wrongly
     * typed slot is only noticed when get() casts it.
     */
    public ComponentProvider(final Provider2 appContextProvider, final Provider2 configurationOptionsProvider, final Provider2 webRequestParametersProvider, final Provider2 adpcmDecoderFactoryProvider, final Provider2 mediaExtractorFactoryProvider, final Provider2 sharedLibraryLoaderProvider, final Provider2 integrityCheckerProvider, final Provider2 benchmarkProvider, final Provider2 fakeProvider, final Provider2 loaderFactoryProvider, final Provider2 cloudProvider, final Provider2 consentResponseResolverProvider, final Provider2 extractorsFactoryProvider, final int kind) {
        this.kind = kind;
        this.appContextProvider = appContextProvider;
        this.configurationOptionsProvider = configurationOptionsProvider;
        this.webRequestParametersProvider = webRequestParametersProvider;
        this.adpcmDecoderFactoryProvider = adpcmDecoderFactoryProvider;
        this.mediaExtractorFactoryProvider = mediaExtractorFactoryProvider;
        this.sharedLibraryLoaderProvider = sharedLibraryLoaderProvider;
        this.integrityCheckerProvider = integrityCheckerProvider;
        this.benchmarkProvider = benchmarkProvider;
        this.fakeProvider = fakeProvider;
        this.loaderFactoryProvider = loaderFactoryProvider;
        this.cloudProvider = cloudProvider;
        this.consentResponseResolverProvider = consentResponseResolverProvider;
        this.extractorsFactoryProvider = extractorsFactoryProvider;
    }
    
    @Override
    public final Object get() {
        // The default branch comes first in the source but still runs only when kind is neither 0
        // nor 1. For example, kind 2 or -1 builds a ComponentHolder.
        switch (this.kind) {
            default: {
                // In this branch most slots must be exact provider classes, because they are cast
                // before they are called.
                final RequestConfig requestConfig = ((RequestConfigProvider)this.appContextProvider).get();
                final AdRequestInfo requestInfo = ((AdRequestInfoSupplier)this.configurationOptionsProvider).getDelegateValue();
                final RequestBuilder requestBuilder = (RequestBuilder)this.webRequestParametersProvider.get();
                // This slot is never invoked. It is unwrapped instead, and its two map providers
                // feed a fresh EnumConverter.
                final ConverterModule converterModule = (ConverterModule)this.adpcmDecoderFactoryProvider;
                final Map firstMap = ((MapProvider)converterModule.firstMapProvider).get();
                final Map secondMap = ((MapProvider)converterModule.secondMapProvider).get();
                final EnumConverter enumConverter = new EnumConverter(firstMap, secondMap);
                final ComponentBundle componentBundle = ((ComponentBundleProvider)this.mediaExtractorFactoryProvider).get();
                final LoaderRegistry loaderRegistry = (LoaderRegistry)this.sharedLibraryLoaderProvider.get();
                final NetworkTransport transport = (NetworkTransport)this.integrityCheckerProvider.get();
                final DataUploader dataUploader = ((DataUploaderProvider)this.benchmarkProvider).get();
                final StateListener2 stateListener = ((StateListenerProvider)this.fakeProvider).get();
                // The shared default executor is read from a static field and passed to
                // checkNotNull before it is used. The same instance is then reused for the
                // MapSetSupplier and both serial executors.
                final TaskExecutor defaultExecutor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(defaultExecutor);
                // The loader slot is split into a map source and a set source. The map is read
                // directly, and the set comes from a nested ProviderMap. Both are combined with
                // the default executor in a new MapSetSupplier.
                final MapSetProvider mapSetProvider = (MapSetProvider)this.loaderFactoryProvider;
                final Map map = ((MapSourceHolder)mapSetProvider.mapSource).map;
                AppUtils.checkNotNull(defaultExecutor);
                final Set set = ((ProviderMap)((SetSourceHolder)mapSetProvider.setSource).provider).get();
                final SetHolder setHolder = new SetHolder(set);
                final MapSetSupplier mapSetSupplier = new MapSetSupplier(map, defaultExecutor, setHolder);
                final AdapterResponseCollector responseCollector = (AdapterResponseCollector)this.cloudProvider.get();
                // The consent slot is a two-level factory. Its inner holder supplies the Context
                // and the ScheduledExecutorService for a new RemoteAdsServiceClient, and the outer
                // factory supplies a RequestBuilder.
                final ServiceFactory3 serviceFactory = (ServiceFactory3)this.consentResponseResolverProvider;
                AppUtils.checkNotNull(defaultExecutor);
                final ServiceFactory2 innerFactory = (ServiceFactory2)serviceFactory.factory;
                // Unlike the default executor, the loader executor is used only for the inner
                // SerialExecutor2.
                final TaskExecutor loaderExecutor = AppExecutors.loaderExecutor;
                AppUtils.checkNotNull(loaderExecutor);
                final ContextProviderHolder contextProviderHolder = (ContextProviderHolder)innerFactory.holder;
                final Context context = ((ContextHolder3)contextProviderHolder.contextProvider).getContext();
                final ScheduledExecutorService scheduler = (ScheduledExecutorService)contextProviderHolder.executorProvider.get();
                final RemoteAdsServiceClient client = new RemoteAdsServiceClient(context, scheduler, 1);
                // The two SerialExecutor2 objects are nested. The inner one pairs the loader and
                // default executors with the client, passing 11. The outer one wraps the inner one
                // with the default executor and the remote RequestBuilder, passing 12. Only the
                // outer one reaches ComponentHolder.
                final SerialExecutor2 loaderSerialExecutor = new SerialExecutor2(loaderExecutor, defaultExecutor, client, 11, (byte)0);
                final RequestBuilder remoteRequestBuilder = (RequestBuilder)serviceFactory.requestBuilderProvider.get();
                final SerialExecutor2 serialExecutor = new SerialExecutor2(defaultExecutor, loaderSerialExecutor, remoteRequestBuilder, 12, (byte)0);
                final AdRequest2 adRequest = ((AdRequestProvider)this.extractorsFactoryProvider).get();
                // The fourteen arguments must stay in the order the ComponentHolder constructor
                // expects.
                return new ComponentHolder(requestConfig, requestInfo, requestBuilder, enumConverter, componentBundle, loaderRegistry, transport, dataUploader, stateListener, defaultExecutor, mapSetSupplier, responseCollector, serialExecutor, adRequest);
            }
            // Kind 1: most slots are simply invoked and cast. Two are unwrapped instead of
            // invoked: the transport is read from the decoder slot's holder, and the
            // SerialExecutor2 is read from the extractors slot's holder.
            case 1: {
                final Context context = ((ContextHolder3)this.appContextProvider).getContext();
                final TaskExecutor defaultExecutor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(defaultExecutor);
                // In this branch the configuration slot supplies an Executor that is separate from
                // the shared default executor; both are passed on.
                final Executor executor = (Executor)this.configurationOptionsProvider.get();
                final ScheduledExecutorService scheduler = (ScheduledExecutorService)this.webRequestParametersProvider.get();
                final NetworkTransport transport = (NetworkTransport)((ListenerFactory)this.adpcmDecoderFactoryProvider).holder.transport;
                // The transport is a plain field read rather than a provider call, so it is passed
                // to checkNotNull before it goes into the factory.
                AppUtils.checkNotNull(transport);
                final ConsentConfig consentConfig = ((SourceResultProvider)this.mediaExtractorFactoryProvider).getResult();
                final NetworkState2 networkState = (NetworkState2)this.sharedLibraryLoaderProvider.get();
                final LogDispatcher logDispatcher = (LogDispatcher)this.integrityCheckerProvider.get();
                final View view = (View)this.benchmarkProvider.get();
                final WebViewHost webViewHost = (WebViewHost)this.fakeProvider.get();
                final DisplayInfo displayInfo = (DisplayInfo)this.loaderFactoryProvider.get();
                final TouchEventHolder touchEventHolder = (TouchEventHolder)this.cloudProvider.get();
                final AdRequestScheduler requestScheduler = (AdRequestScheduler)this.consentResponseResolverProvider.get();
                final SerialExecutor2 serialExecutor = (SerialExecutor2)((ExecutorHolder)this.extractorsFactoryProvider).holder.executor;
                // The fourteen constructor arguments follow the ProviderFactory parameter order.
                final ProviderFactory providerFactory = new ProviderFactory(context, defaultExecutor, executor, scheduler, transport, consentConfig, networkState, logDispatcher, view, webViewHost, displayInfo, touchEventHolder, requestScheduler, serialExecutor);
                return providerFactory;
            }
            // Kind 0: the application context comes from the first slot. The loader slot is
            // unwrapped to a ModuleConfig, whose context seeds a new ContextInitializer.
            case 0: {
                final Context context = ((ContextHolder3)this.appContextProvider).getContext();
                final AdResponse adResponse = ((DelegatingValueSupplier)this.configurationOptionsProvider).getDelegateValue();
                final SignalOptions signalOptions = (SignalOptions)this.webRequestParametersProvider.get();
                final ResultFactory resultFactory = (ResultFactory)this.adpcmDecoderFactoryProvider.get();
                final AdFormat adFormat = (AdFormat)this.mediaExtractorFactoryProvider.get();
                final MobileAdsInitializer initializer = (MobileAdsInitializer)this.sharedLibraryLoaderProvider.get();
                final RemoteRequestState requestState = (RemoteRequestState)this.integrityCheckerProvider.get();
                final SoundPlayer soundPlayer = (SoundPlayer)this.benchmarkProvider.get();
                final AdInspectorManager inspectorManager = (AdInspectorManager)this.fakeProvider.get();
                final ModuleConfig config = ((ModuleHolder)this.loaderFactoryProvider).config;
                final ContextInitializer contextInitializer = new ContextInitializer(config.context);
                final AdRequestManager requestManager = (AdRequestManager)this.cloudProvider.get();
                // The consent slot is unwrapped through a SupplierAdapter to a context holder, and
                // Dispatcher.create is called on that context each time get() runs.
                final Dispatcher dispatcher = Dispatcher.create(((ContextHolder3)((SupplierAdapter)this.consentResponseResolverProvider).source).getContext());
                final ListHolder listHolder = (ListHolder)this.extractorsFactoryProvider.get();
                return new ServiceBundle(context, adResponse, signalOptions, resultFactory, adFormat, initializer, requestState, soundPlayer, inspectorManager, contextInitializer, requestManager, dispatcher, listHolder);
            }
        }
    }
}
