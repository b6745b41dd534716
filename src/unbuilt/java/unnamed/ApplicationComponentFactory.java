/*
 * Assembles an AppComponents bundle from seven injected providers plus the main-thread Handler and
 * executor held in MainThread's static fields. The constructor takes concrete provider types but
 * stores them as plain Provider3 fields. get then casts each result back to the type AppComponents
 * needs. If a slot is wired with a different type, the failure is a ClassCastException at get
 * time, not at construction.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;

public final class ApplicationComponentFactory implements Provider3 {
    public final Provider3 applicationProvider;
    public final Provider3 dataProvider;
    public final Provider3 settingsProvider;
    public final Provider3 schedulerProvider;
    public final Provider3 resourceProvider;
    public final Provider3 networkProvider;
    public final Provider3 storageProvider;

    public ApplicationComponentFactory(MainLock mainLock, TimeSource timeSource, TimeSource timeSource2, TimeSource timeSource3, ServiceProvider serviceProvider, SunStateProvider sunStateProvider, TimeSource timeSource4) {
        this.applicationProvider = mainLock;
        this.dataProvider = timeSource;
        this.settingsProvider = timeSource2;
        this.schedulerProvider = timeSource3;
        this.resourceProvider = serviceProvider;
        this.networkProvider = sunStateProvider;
        this.storageProvider = timeSource4;
    }

    @Override // unnamed.Provider3
    public final AppComponents get() {
        final Application app = (Application)this.applicationProvider.get();
        final DataStore dataStore = (DataStore)this.dataProvider.get();
        Handler mainThreadHandler = MainThread.handler;
        NullGuard.requireNonNull(mainThreadHandler);
        SingleThreadExecutor mainThreadExecutor = MainThread.executor;
        NullGuard.requireNonNull(mainThreadExecutor);
        return new AppComponents(
                app,
                mainThreadHandler,
                mainThreadExecutor,
                (Zone)this.settingsProvider.get(),
                (PendingState)this.schedulerProvider.get(),
                ((ServiceProvider)this.resourceProvider).get(),
                ((SunStateProvider)this.networkProvider).get(),
                (ExecutorHolder)this.storageProvider.get());
    }
}
