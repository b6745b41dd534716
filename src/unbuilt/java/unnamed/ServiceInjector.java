/*
 * Provider that builds a new RequestHandler4 on each get call from six injected providers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceInjector implements Provider4 {
    public final Provider2 clientProvider;
    public final Provider2 contextProvider;
    public final Provider2 executorProvider;
    public final Provider2 configProvider;
    public final Provider2 adapterProvider;
    public final Provider2 dispatcherProvider;

    public ServiceInjector(Factory2 clientProvider, Provider2 contextProvider, DoubleCheckProvider executorProvider,
                           DoubleCheckProvider configProvider, Provider2 adapterProvider, DoubleCheckProvider dispatcherProvider) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.adapterProvider = adapterProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final RequestHandler4 get() {
        // Each dependency is pulled from its provider at call time and cast to the handler's
        // parameter type. The adapter provider is instead cast to ConstSupplier and read through
        // provide(), so it must be a ConstSupplier or a ClassCastException follows.
        return new RequestHandler4((RequestClient) clientProvider.get(), (Context) contextProvider.get(),
                (Executor) executorProvider.get(), (RequestConfig) configProvider.get(),
                ((ConstSupplier)adapterProvider).provide(), (RequestDispatcher) dispatcherProvider.get());
    }
}
