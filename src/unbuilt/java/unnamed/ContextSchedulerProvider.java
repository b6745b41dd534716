/*
 * Supplies a new SchedulerBuilder on every get() call. Each build uses the two shared
 * AppExecutors, a RemoteAdsServiceClient made from a Context and a ScheduledExecutorService that
 * both come through the context supplier, and a lazy wrapper around the second supplier.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ContextSchedulerProvider implements Provider4 {
    public final Provider2 contextSupplier;
    public final Provider2 schedulerSupplier;

    public ContextSchedulerProvider(ContextProvider contextProvider, ComponentFactory3 componentFactory3) {
        this.contextSupplier = contextProvider;
        this.schedulerSupplier = componentFactory3;
    }

    @Override
    public final Object get() {
        Executor2 loaderExecutor = AppExecutors.loaderExecutor;
        AppUtils.checkNotNull(loaderExecutor);
        Executor2 defaultExecutor = AppExecutors.defaultExecutor;
        AppUtils.checkNotNull(defaultExecutor);
        // This cast is valid because the constructor only accepts a ContextProvider for this
        // field.
        ContextProvider contextProvider = (ContextProvider) this.contextSupplier;
        Context context = ((ContextHolder3) contextProvider.contextSource).getContext();
        ScheduledExecutorService scheduler = (ScheduledExecutorService) contextProvider.schedulerProvider.get();
        // The scheduler supplier is not resolved here; DoubleCheckProvider.lazy wraps it, so
        // building the result does not call its get().
        return new SchedulerBuilder(loaderExecutor, defaultExecutor, new RemoteAdsServiceClient(context, scheduler, 0), DoubleCheckProvider.lazy(this.schedulerSupplier), 16, false);
    }
}
