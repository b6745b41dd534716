/*
 * Provider that assembles a ViewCreator from ten dependencies on each get() call. Five of them
 * come from concrete factory types, whose prepared objects are read straight from their fields
 * without calling get(). The root view is read the same way, but only after a cast to
 * RootViewFactory. The application dependencies, config cache, Dispatcher3 and response collector
 * come from ordinary get() calls. Field names do not match what they hold: for example,
 * configProvider holds a DataUploaderFactory and clockProvider a DoubleCheckProvider.
 */
package unnamed;

import android.view.ViewGroup;

public final class PageComponentProvider
        implements Provider4 {
    public final Provider2 schedulerProvider;
    public final Provider2 rootViewProvider;
    public final Provider2 loggerProvider;
    public final Provider2 userProvider;
    public final Provider2 storageProvider;
    public final Provider2 networkProvider;
    public final Provider2 configProvider;
    public final Provider2 sessionProvider;
    public final Provider2 appProvider;
    public final Provider2 clockProvider;

    /**
     * Each Provider2 field stores one argument without wrapping it, so get() can later cast it
     * back to the concrete factory type it came in as.
     */
    public PageComponentProvider(Factory2 appFactory, DataUploaderFactory configFactory, CallbackOwnerFactory sessionFactory, EventHandlerFactory networkFactory, DispatcherFactory storageFactory, DelayedActionTimerFactory userFactory, Provider2 rootView, DoubleCheckProvider clock, Provider2 scheduler, Provider2 logger) {
        appProvider = appFactory;
        configProvider = configFactory;
        sessionProvider = sessionFactory;
        networkProvider = networkFactory;
        storageProvider = storageFactory;
        userProvider = userFactory;
        rootViewProvider = rootView;
        clockProvider = clock;
        schedulerProvider = scheduler;
        loggerProvider = logger;
    }

    @Override
    public final ViewCreator get() {
        CoreDependencies coreDependencies = (CoreDependencies)appProvider.get();
        // The cast is always valid because the constructor only accepts a DataUploaderFactory
        // here; the same holds for the next four factory reads.
        DataUploader dataUploader = ((DataUploaderFactory)configProvider).holder.getDataUploader();
        CallbackOwner callbackOwner = ((CallbackOwnerFactory)sessionProvider).owner;
        EventHandler eventHandler = ((EventHandlerFactory)networkProvider).handler;
        Dispatcher2 dispatcher2 = ((DispatcherFactory)storageProvider).dispatcher;
        DelayedActionTimer delayedActionTimer = (DelayedActionTimer)((DelayedActionTimerFactory)userProvider).holder.timer;
        // The constructor types rootView only as Provider2, so get() throws ClassCastException
        // unless the caller passed a RootViewFactory.
        ViewGroup viewGroup = (ViewGroup)((RootViewFactory)rootViewProvider).holder.view;
        ConfigCache configCache = (ConfigCache)clockProvider.get();
        Dispatcher3 dispatcher3 = (Dispatcher3)schedulerProvider.get();
        AdapterResponseCollector adapterResponseCollector = (AdapterResponseCollector)loggerProvider.get();
        // Argument order must match the ViewCreator constructor; it differs from both the field
        // order and the constructor's parameter order.
        return new ViewCreator(coreDependencies, dataUploader, callbackOwner, eventHandler, dispatcher2, delayedActionTimer, viewGroup, configCache, dispatcher3, adapterResponseCollector);
    }
}
