/*
 * Assembles a ComponentBundle from eleven injected providers plus the shared default executor.
 * Each create() reads every provider once and casts each result to the type the bundle constructor
 * expects. get() delegates to create(), so every call builds a new bundle; whether its parts are
 * shared depends on the providers, several of which are DoubleCheckProvider. The casts in create()
 * decide what each field supplies: for example, clockProvider yields a ListenerCollection and
 * registryProvider an AdRequest2.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceComponentProvider implements Provider4 {
    public final Provider2 requestQueueProvider;
    public final Provider2 resourceMonitorProvider;
    public final Provider2 clockProvider;
    public final Provider2 schedulerProvider;
    public final Provider2 eventBusProvider;
    public final Provider2 metricsProvider;
    public final Provider2 registryProvider;
    public final Provider2 contextProvider;
    public final Provider2 networkProvider;
    public final Provider2 executorProvider;
    public final Provider2 taskRunnerProvider;

    public ServiceComponentProvider(
            ContextHolder3 contextProvider,
            Provider2 requestQueueProvider,
            Provider2 resourceMonitorProvider,
            Provider2 clockProvider,
            Provider2 networkProvider,
            DoubleCheckProvider schedulerProvider,
            DoubleCheckProvider eventBusProvider,
            DoubleCheckProvider executorProvider,
            Provider2 metricsProvider,
            Provider2 taskRunnerProvider,
            ServiceBundleProvider registryProvider) {
        this.contextProvider = contextProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.resourceMonitorProvider = resourceMonitorProvider;
        this.clockProvider = clockProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
        this.eventBusProvider = eventBusProvider;
        this.executorProvider = executorProvider;
        this.metricsProvider = metricsProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public final ComponentBundle get() {
        return create();
    }

    public final ComponentBundle create() {
        // This field is cast back to ContextHolder3, its constructor type, and read through
        // getContext() rather than get().
        Context context = ((ContextHolder3) this.contextProvider).getContext();
        RequestBuilder requestBuilder = (RequestBuilder) requestQueueProvider.get();
        Dispatcher3 dispatcher = (Dispatcher3) resourceMonitorProvider.get();
        ListenerCollection listeners = (ListenerCollection) clockProvider.get();
        NetworkState2 networkState = (NetworkState2) networkProvider.get();
        TaskDispatcher taskDispatcher = (TaskDispatcher) schedulerProvider.get();
        EventBus eventBus = (EventBus) eventBusProvider.get();
        // The executor comes from a static field, not the constructor, so it is read on each
        // create() call and passed to AppUtils.checkNotNull first.
        Executor2 executor = AppExecutors.defaultExecutor;
        AppUtils.checkNotNull(executor);
        ScheduledExecutorService service = (ScheduledExecutorService) executorProvider.get();
        AdapterResponseCollector collector = (AdapterResponseCollector) metricsProvider.get();
        Client client = (Client) taskRunnerProvider.get();
        // ServiceBundleProvider's typed get() returns the AdRequest2 directly.
        AdRequest2 request = ((ServiceBundleProvider) registryProvider).get();
        // The argument order must match the ComponentBundle constructor, with the executor between
        // eventBus and the scheduled service.
        return new ComponentBundle(context, requestBuilder, dispatcher, listeners,
                networkState, taskDispatcher, eventBus, executor, service, collector, client, request);
    }
}
