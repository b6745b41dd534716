/*
 * Assembles an AppComponents from six injected providers plus the main-thread handler and executor
 * kept statically in MainExecutors. Each get call asks every provider again and casts its result
 * to the type AppComponents expects, so a provider yielding another type fails with
 * ClassCastException. The static handler and executor are passed through
 * MediaBoxParser.requireNonNullResult before construction.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;

public final class ApplicationFactory implements Provider3 {
    public final Provider3 applicationProvider;
    public final Provider3 configProvider;
    public final Provider3 accountProvider;
    public final Provider3 storageProvider;
    public final Provider3 networkProvider;
    public final Provider3 sessionProvider;

    /**
     * configProvider and networkProvider arrive as TimeSource and TypedHolder but are stored as
     * plain Provider3.
     */
    public ApplicationFactory(Provider3 applicationProvider, TimeSource configProvider,
                              Provider3 accountProvider, Provider3 storageProvider,
                              TypedHolder networkProvider, Provider3 sessionProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.accountProvider = accountProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final AppComponents get() {
        Application application = (Application) applicationProvider.get();
        ActivityContextWrapper config = (ActivityContextWrapper) configProvider.get();
        Handler handler = MainExecutors.handler;
        MediaBoxParser.requireNonNullResult(handler);
        SingleThreadExecutor executor = MainExecutors.executor;
        MediaBoxParser.requireNonNullResult(executor);
        // storageProvider itself is cast to LocationSource before get is called, so the object
        // injected must be a LocationSource, not merely return one.
        return new AppComponents(application, config, handler, executor,
                (ExecutorHolder) accountProvider.get(),
                ((LocationSource) storageProvider).get(),
                (WebViewDialogController) networkProvider.get(),
                (Zone) sessionProvider.get());
    }
}
