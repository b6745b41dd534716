/*
 * Builds an AdRequest2 from the application's default executor plus four provided components: a
 * scheduled executor, an EventBus, a Dispatcher3 and a NetworkState2. Every get call constructs a
 * new AdRequest2 from the values the providers return at that moment.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceBundleProvider implements Provider4 {
    public final Provider2 executorProvider;
    public final Provider2 clockProvider;
    public final Provider2 configProvider;
    public final Provider2 loggerProvider;

    public ServiceBundleProvider(DoubleCheckProvider executorProvider, DoubleCheckProvider clockProvider, Provider2 configProvider, Provider2 loggerProvider) {
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // unnamed.Provider4
    public final AdRequest2 get() {
        Executor2 defaultExecutor = AppExecutors.defaultExecutor;
        // The default executor is passed through AppUtils.checkNotNull before it reaches the
        // constructor.
        AppUtils.checkNotNull(defaultExecutor);
        return new AdRequest2(defaultExecutor, (ScheduledExecutorService) this.executorProvider.get(), (EventBus) this.clockProvider.get(), (Dispatcher3) this.configProvider.get(), (NetworkState2) this.loggerProvider.get());
    }
}
