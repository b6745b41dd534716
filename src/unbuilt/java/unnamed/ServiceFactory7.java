/*
 * Builds one of twelve object graphs, chosen by kind, from the same six injected Provider2 slots.
 * What each slot holds depends on kind. Some slots are read through plain get(); others are cast
 * to a concrete provider class so a typed accessor or a field can be used. A kind's wiring must
 * therefore place instances of exactly those classes, or get throws ClassCastException. A few
 * dependencies come from static executors in AppExecutors rather than from slots.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory7 implements Provider4 {
    public final int kind;
    /**
     * The first slot is a ContextHolder3 for kinds 0, 1, 4 and 5, a plain Context value for 9 and
     * 10, and other types elsewhere.
     */
    public final Provider2 contextProvider;
    public final Provider2 secondProvider;
    public final Provider2 thirdProvider;
    public final Provider2 fourthProvider;
    public final Provider2 fifthProvider;
    public final Provider2 sixthProvider;

    public ServiceFactory7(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24, Provider2 provider25, Provider2 provider26, int i) {
        this.kind = i;
        this.contextProvider = provider2;
        this.secondProvider = provider22;
        this.thirdProvider = provider23;
        this.fourthProvider = provider24;
        this.fifthProvider = provider25;
        this.sixthProvider = provider26;
    }

    @Override // unnamed.Provider4
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Builds a ContentFetcher from the context, a fresh session from the second slot,
                // two plain dependencies and the shared default executor, which first goes through
                // requireNonNullResult.
                Context context = ((ContextHolder3) this.contextProvider).getContext();
                Clock2 extensions = ((SessionFactoryAdapter) this.secondProvider).createSession();
                ContextHolder frameManager = (ContextHolder) this.thirdProvider.get();
                InputEventHolder memoryPressureMonitor = (InputEventHolder) this.fourthProvider.get();
                Executor2 executor = AppExecutors.defaultExecutor;
                MediaBoxParser.requireNonNullResult(executor);
                return new ContentFetcher(context, extensions, frameManager, memoryPressureMonitor, executor, (LightExecutor) this.fifthProvider.get(), (ScheduledExecutorService) this.sixthProvider.get());
            case 1:
                Context context2 = ((ContextHolder3) this.contextProvider).getContext();
                // Builds a Marker; every slot here but the last two is reached through a typed
                // accessor rather than get().
                AdConfig2 configSupplier = ((ConstSupplier) this.secondProvider).getConst();
                AdResponse adResponse = ((DelegatingValueSupplier) this.thirdProvider).getDelegateValue();
                Clock2 timeSource = ((SessionFactoryAdapter) this.fourthProvider).createSession();
                MobileAdsInitializer sessionFactory = (MobileAdsInitializer) this.fifthProvider.get();
                AdRequestManager bannerAdSize = (AdRequestManager) this.sixthProvider.get();
                return new Marker(context2, configSupplier, adResponse, timeSource, sessionFactory, bannerAdSize);
            case 2:
                CoreDependencies coreDependencies = (CoreDependencies) this.contextProvider.get();
                DataUploader dataUploader = ((UploaderSupplier) this.secondProvider).source.get();
                ConfigHolder configHolder = ((ConfigProvider) this.thirdProvider).config;
                Dispatcher2 dispatcher2 = ((DispatcherProvider) this.fourthProvider).dispatcher;
                DelayedActionTimer delayedActionTimer = ((SchedulerSupplier) this.fifthProvider).get();
                Dispatcher3 dispatcher3 = (Dispatcher3) this.sixthProvider.get();
                // The parent from CoreDependencies, a TaskOwner around the uploader, a new logger,
                // a timer dispatcher and an event buffer all feed a new ComponentGraph, whose
                // rendererState yields the returned EventBus.
                CoreDependencies parent = coreDependencies.parent;
                TaskOwner taskOwner = new TaskOwner(dataUploader);
                TaggedTask taggedTask = null;
                MultiDelegate logger = new MultiDelegate(null, 0);
                Dispatcher2 timerDispatcher = new Dispatcher2(delayedActionTimer, 16, null);
                PathEditHelper eventBuffer = new PathEditHelper(null, 24);
                Flag asyncBatchProcessing = ConfigKeys.flagKey;
                // When the flag read from ConfigManager's store is true, imageDownloader is a
                // TaggedTask around the sixth slot's Dispatcher3; otherwise it is a TaggedTask
                // built only from 10.
                if (((Boolean) ConfigManager.INSTANCE.store.readFlag(asyncBatchProcessing)).booleanValue()) {
                    taggedTask = new TaggedTask(dispatcher3, 10);
                }
                MediaBoxParser.requireSet(configHolder, ConfigHolder.class);
                TaggedTask imageDownloader = taggedTask == null ? new TaggedTask(10) : taggedTask;
                MediaBoxParser.requireSet(dispatcher2, Dispatcher2.class);
                EventBus eventBus = (EventBus) new ComponentGraph(parent, eventBuffer, dispatcher2, configHolder, taskOwner, imageDownloader, logger, timerDispatcher, null, null).rendererState.get();
                MediaBoxParser.requireNonNullResult(eventBus);
                return eventBus;
            case 3:
                // Builds an AdLoadPipeline purely from the six slots' get() results, in slot
                // order.
                return new AdLoadPipeline((ProtectedSetHolder) this.contextProvider.get(), (EventSink) this.secondProvider.get(), (BundleResultHandler) this.thirdProvider.get(), (SelectionSink) this.fourthProvider.get(), (PublishingSet) this.fifthProvider.get(), (AdStateTracker2) this.sixthProvider.get());
            case 4:
                Context context4 = ((ContextHolder3) this.contextProvider).getContext();
                Header header = (Header) this.secondProvider.get();
                EventRecorder eventRecorder = (EventRecorder) this.thirdProvider.get();
                // The transport is read from the fourth slot's holder field rather than through
                // get(), then checked before the NetworkRequestHandler is built.
                RequestTransport transport = (RequestTransport) ((ListenerFactory) this.fourthProvider).holder.transport;
                MediaBoxParser.requireNonNullResult(transport);
                SourceResult sourceResult = ((SourceResultProvider) this.fifthProvider).getResult();
                BufferedPingStore pingStore = (BufferedPingStore) this.sixthProvider.get();
                return new NetworkRequestHandler(context4, header, eventRecorder, transport, sourceResult, pingStore);
            case 5:
                Context context5 = ((ContextHolder3) this.contextProvider).getContext();
                AdConfig2 adConfig = ((ConstSupplier) this.secondProvider).getConst();
                FactoryHolder factoryHolder = (FactoryHolder) this.thirdProvider;
                Executor2 backgroundExecutor = AppExecutors.backgroundExecutor;
                MediaBoxParser.requireNonNullResult(backgroundExecutor);
                Executor2 defaultExecutor = AppExecutors.defaultExecutor;
                MediaBoxParser.requireNonNullResult(defaultExecutor);
                // The ExecutorBundle is assembled here from both static executors, a
                // ContextBinding over the context module's provider value, and the holder's
                // provider passed through ProviderUtils.wrap. It then goes to AdConfigLoader with
                // the default executor and the last three slots.
                Context appContext = (Context) ((ContextModule) factoryHolder.contextModule).contextProvider.get();
                ContextBinding contextBinding = new ContextBinding(appContext, 0);
                WrappedProvider wrappedProvider = ProviderUtils.wrap(factoryHolder.provider);
                ExecutorBundle executorBundle = new ExecutorBundle(backgroundExecutor, defaultExecutor, contextBinding, wrappedProvider);
                MediaBoxParser.requireNonNullResult(defaultExecutor);
                return new AdConfigLoader(context5, adConfig, executorBundle, defaultExecutor, (ScheduledExecutorService) this.fourthProvider.get(), (StateStore) this.fifthProvider.get(), (AdRequestScheduler) this.sixthProvider.get());
            case 6:
                // Kinds 6, 7 and 8 all build an AdRequestQueue through different constructors;
                // only the first and last two slots keep the same roles, while the middle three
                // differ in type and order.
                return new AdRequestQueue((CoreDependencies) this.contextProvider.get(), ((DispatcherProvider) this.secondProvider).dispatcher, ((UploaderSupplier) this.thirdProvider).source.get(), ((ConfigProvider) this.fourthProvider).config, (Dispatcher3) this.fifthProvider.get(), (AdapterResponseCollector) this.sixthProvider.get());
            case 7:
                return new AdRequestQueue((CoreDependencies) this.contextProvider.get(), ((UploaderSupplier) this.secondProvider).source.get(), ((MultiDelegateProvider) this.thirdProvider).delegate, ((ConfigProvider) this.fourthProvider).config, (Dispatcher3) this.fifthProvider.get(), (AdapterResponseCollector) this.sixthProvider.get());
            case 8:
                return new AdRequestQueue((CoreDependencies) this.contextProvider.get(), ((UploaderSupplier) this.secondProvider).source.get(), ((ConfigProvider) this.thirdProvider).config, (Result3) ((ValueSupplier) this.fourthProvider).owner.result, (Dispatcher3) this.fifthProvider.get(), (AdapterResponseCollector) this.sixthProvider.get());
            case 9:
                // Kinds 9 and 10 each get a CallbackCollector created here instead of from a slot.
                return new ViewFactory((Context) this.contextProvider.get(), (Executor) this.secondProvider.get(), (CoreDependencies) this.thirdProvider.get(), ((FactoryProvider) this.fourthProvider).get(), (EventStore) this.fifthProvider.get(), new CallbackCollector(), ((DelegatingValueSupplier) this.sixthProvider).getDelegateValue());
            case 10:
                return new RewardedAdLoader((Context) this.contextProvider.get(), (Executor) this.secondProvider.get(), (CoreDependencies) this.thirdProvider.get(), ((FactoryProvider2) this.fourthProvider).get(), (RewardedAdListenerProxy) this.fifthProvider.get(), new CallbackCollector(), (Result3) this.sixthProvider.get());
            default:
                // Any kind outside 0..10 lands here and builds a LogDispatcher.
                return new LogDispatcher((BufferedPingStore) this.contextProvider.get(), (TaskDispatcher) this.secondProvider.get(), ((SourceResultProvider) this.thirdProvider).getResult(), ((NotifierFactory) this.fourthProvider).source.get(), (ContentFetcher) this.fifthProvider.get(), (AdRequestScheduler) this.sixthProvider.get());
        }
    }
}
