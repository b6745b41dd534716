/*
 * Builds a new RequestHandler on each get() call. It pulls one value from each of four injected
 * providers, casts each to the type the handler needs, and adds the shared
 * AppExecutors.defaultExecutor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorBundleProvider implements Provider4 {
    public final Provider2 storageProvider;
    public final Provider2 configProvider;
    public final Provider2 clockProvider;
    public final Provider2 executorProvider;

    public ExecutorBundleProvider(
            Factory2 storageProvider,
            ServiceInjector configProvider,
            Provider2 clockProvider,
            DoubleCheckProvider executorProvider) {
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final RequestHandler get() {
        ComponentGraph graph =
                (ComponentGraph) this.storageProvider.get();
        RequestHandler4 config =
                ((ServiceInjector) configProvider).get();
        ListenerCollection listeners =
                (ListenerCollection) clockProvider.get();
        ScheduledExecutorService service =
                (ScheduledExecutorService) executorProvider.get();

        Executor2 executor = AppExecutors.defaultExecutor;
        AppUtils.checkNotNull(executor);
        return new RequestHandler(
                graph, config, listeners, service, executor);
    }
}
