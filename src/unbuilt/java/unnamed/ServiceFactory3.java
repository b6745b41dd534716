/*
 * Provider that builds a two-layer chain of SerialExecutor2 objects on each call. The inner layer
 * wraps a RemoteAdsServiceClient made from the module's context and scheduled executor. The outer
 * layer wraps the inner one and a RequestStage from the second provider. Both layers use the
 * static default executor, and only the inner one also takes the loader executor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory3 implements Provider4 {
    public final ValueProvider contextProvider;
    public final ValueProvider executorProvider;

    public ServiceFactory3(ExecutorModuleProvider moduleProvider, ValueProvider stageProvider) {
        this.contextProvider = moduleProvider;
        this.executorProvider = stageProvider;
    }

    @Override
    public final Object get() {
        Executor2 defaultExecutor = AppExecutors.defaultExecutor;
        // Each static executor is passed to the check before it is used, and nothing is built
        // before the first check.
        AppUtils.checkNotNull(defaultExecutor);
        // The cast requires the first field to hold an ExecutorModuleProvider, as the
        // constructor's parameter type guarantees.
        ExecutorModuleProvider moduleProvider = (ExecutorModuleProvider) this.contextProvider;
        // Calling getClass throws NullPointerException here if the provider is null.
        moduleProvider.getClass();
        Executor2 loaderExecutor = AppExecutors.loaderExecutor;
        AppUtils.checkNotNull(loaderExecutor);
        SchedulingModule module = (SchedulingModule) moduleProvider.module;
        Context context = ((ContextProvider) module.contextProvider).getContext();
        ScheduledExecutorService service = (ScheduledExecutorService) module.schedulerProvider.get();
        // A new client is created on every get, so separate results never share one.
        RemoteAdsServiceClient remoteAdsServiceClient = new RemoteAdsServiceClient(context, service, 1);

        // Inner layer: the loader executor, then the default executor, then the remote client,
        // with 11 as its int argument.
        SerialExecutor2 executor23 = new SerialExecutor2(loaderExecutor, defaultExecutor, remoteAdsServiceClient, 11, (byte) 0);
        RequestStage stage = (RequestStage) this.executorProvider.get();
        // Outer layer: the default executor comes first here, then the inner layer and the stage,
        // with 12 as its int argument.
        SerialExecutor2 executor24 = new SerialExecutor2(defaultExecutor, executor23, stage, 12, (byte) 0);
        return executor24;
    }
}
