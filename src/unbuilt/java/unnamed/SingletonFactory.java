/*
 * Provider whose get builds one object from two input providers, with kind choosing which of
 * thirty recipes runs: cases 0 to 28 plus a default. No result is kept in a field, so every get
 * call asks the providers again and builds a new object, and some kinds also submit work or query
 * the package manager each time. Some recipes call get on first or second, while others cast them
 * to a concrete class and read a field or method. The pair given to the constructor must therefore
 * match what the chosen kind expects.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class SingletonFactory implements Provider7 {

    /**
     * Fixed at construction; any value outside 0 to 28, including a negative one, falls to the
     * default recipe.
     */
    public final int kind;

    public final Provider4 first;
    public final Provider4 second;

    public SingletonFactory(Provider4 factory, Provider4 delegate, int kind) {
        this.kind = kind;
        first = factory;
        second = delegate;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                LoaderSource loaderSource = (LoaderSource) first.get();
                // Kind 0 expects second to be a ComponentHolder and reads its component's
                // loaderOptions field directly, passing it through AppUtils.checkNotNull before
                // use.
                LoaderOptions loaderOptions = (LoaderOptions) ((ComponentHolder) second).component.loaderOptions;
                AppUtils.checkNotNull(loaderOptions);
                LoaderProvider loaderProvider = new LoaderProvider(loaderSource, loaderOptions);
                return loaderProvider;
            case 1:
                // Kind 1 expects first to be a SettingsProviderHolder whose holder is an
                // AdSettingsProvider. Its native ad is wrapped and paired with the Executor
                // returned by second.
                WrappedValue holder = new WrappedValue(
                        new NativeAdWrapper(
                                ((AdSettingsProvider) ((SettingsProviderHolder) first).holder).getNativeAd()
                        ), (Executor) second.get());
                return holder;
            case 2:
                VolleyQueueHolder queueHolder = (VolleyQueueHolder) first.get();
                Token token = (Token) second.get();
                // The executor is the shared Constants.defaultExecutor rather than a value from
                // either provider, as also in kinds 8 to 11, 17, 23 and 25 to 28.
                ExecutorProvider requestExecutor = Constants.defaultExecutor;
                AppUtils.checkNotNull(requestExecutor);
                VolleyRequestProvider vrp = new VolleyRequestProvider(queueHolder, token, requestExecutor);
                return vrp;
            case 3:
                // Kind 3 calls get only on first; second must be an AdSettingsProvider.
                AdBinding ab = new AdBinding((AdContext) first.get(), ((AdSettingsProvider) second).getNativeAd());
                return ab;
            case 4:
                EventSink provided = (EventSink) first.get();
                AdParams params = ((RequestProvider) second).getResult();
                return new RequestCallbackAdapter(provided, params);
            case 5:
                // Kind 5 expects first to be a SupplierAdapter whose source is a ContextSource,
                // and gets the ServiceRegistry for that context.
                Context ctx = ((ContextSource) ((SupplierAdapter) first).source).getContext();
                ServiceRegistry manager = ServiceRegistry.of(ctx);
                TaskScheduler scheduler = (TaskScheduler) second.get();
                return new ApiClient(manager, scheduler);
            case 6:
                TaskHolder taskHolder = (TaskHolder) first.get();
                SettingsHolder settingsHolder = (SettingsHolder) second.get();
                TaskBinding taskBinding = new TaskBinding(taskHolder, settingsHolder);
                return taskBinding;
            case 7:
                BundleHolder bundleHolder = (BundleHolder) first.get();
                Expr expr = (Expr) second.get();
                return new ExprBinding(bundleHolder, expr);
            case 8:
                // Kinds 8, 9 and 10 run the same recipe. Both providers are asked for values
                // before the flag is read, so both objects are built on every call even though
                // only one is wrapped.
                Object binding = (ExprBinding) first.get();
                ExecutorProvider executor = Constants.defaultExecutor;
                AppUtils.checkNotNull(executor);
                AlternateExprBinding alternate = (AlternateExprBinding) second.get();
                ConfigKey key = ConfigKeys.P6;
                // The P6 flag selects the second provider's value instead of the first.
                Object selected = ((Boolean) FlagRegistry.INSTANCE.flags.getFlag(key)).booleanValue() ? alternate : binding;
                return new WrappedValue(selected, executor);
            case 9:
                binding = (ExprBinding) first.get();
                executor = Constants.defaultExecutor;
                AppUtils.checkNotNull(executor);
                alternate = (AlternateExprBinding) second.get();
                key = ConfigKeys.P6;
                selected = ((Boolean) FlagRegistry.INSTANCE.flags.getFlag(key)).booleanValue() ? alternate : binding;
                return new WrappedValue(selected, executor);
            case 10:
                binding = (ExprBinding) first.get();
                executor = Constants.defaultExecutor;
                AppUtils.checkNotNull(executor);
                alternate = (AlternateExprBinding) second.get();
                key = ConfigKeys.P6;
                selected = ((Boolean) FlagRegistry.INSTANCE.flags.getFlag(key)).booleanValue() ? alternate : binding;
                return new WrappedValue(selected, executor);
            case 11:
                // Kind 11 makes the same P6 choice, here between a LabelBinding from first and a
                // TaskLabelLogger from second.
                binding = (LabelBinding) first.get();
                executor = Constants.defaultExecutor;
                AppUtils.checkNotNull(executor);
                TaskLabelLogger labelLogger = (TaskLabelLogger) second.get();
                key = ConfigKeys.P6;
                selected = ((Boolean) FlagRegistry.INSTANCE.flags.getFlag(key)).booleanValue() ? labelLogger : binding;
                return new WrappedValue(selected, executor);
            case 12:
                String bundleKey = (String) first.get();
                Expr baseExpr = (Expr) second.get();
                ExprWithName exprWithName = new ExprWithName(bundleKey, baseExpr);
                return exprWithName;
            case 13:
                SetSource setSource = new SetSource((ServiceHolder) first.get(), (ProviderModule) second.get());
                return setSource;
            case 14:
                ServiceHolder3 serviceHolder = (ServiceHolder3) first.get();
                // Kind 14 expects second to be a DelegatingProvider and calls get on its delegate.
                // The resulting task is wrapped with mode 2 before it is bound to the service
                // holder.
                Provider6 task = (Provider6) ((DelegatingProvider) second).delegate.get();
                TaskWrapper taskWrapper = new TaskWrapper(task, 2);
                ServiceBinding taskSubmitter = new ServiceBinding(serviceHolder, taskWrapper);
                return taskSubmitter;
            case 15:
                NetworkClient networkClient = (NetworkClient) first.get();
                TaskScheduler sched2 = (TaskScheduler) second.get();
                ReportCollector collector = new ReportCollector(networkClient, sched2);
                return collector;
            case 16:
                // Kind 16 never calls get: first must be a ContextSource and second a
                // NetworkProvider.
                Context servicesContext = ((ContextSource) first).getContext();
                AdResponse userData = ((NetworkProvider) second).getDelegateValue();
                AdInspectorHost servicesHost = new AdInspectorHost(servicesContext, userData);
                return servicesHost;
            case 17:
                Session session = (Session) first.get();
                Context sessionContext = ((ContextSource) second).getContext();
                ExecutorProvider executor2 = Constants.defaultExecutor;
                AppUtils.checkNotNull(executor2);
                // Each get call submits a new SessionTask and returns its ListenableFuture at
                // once, not the task's result.
                SessionTask sessionTask = new SessionTask(11, session, sessionContext, false);
                ListenableFuture future = executor2.submit(sessionTask);
                AppUtils.checkNotNull(future);
                return future;
            case 18:
                RequestBuilder requestBuilder = (RequestBuilder) first.get();
                Context context = (Context) second.get();
                // Kind 18 builds a task around the context's CookieManager and submits it on the
                // builder's config executor. That future goes to MediaBoxParser.withTimeout with a
                // one-second limit and the builder's scheduler.
                CookieManager cookieManager = SdkComponents.instance.cookieFactory
                        .getCookieManager(context);
                LoaderConstants labelConstants = LoaderConstants.WEBVIEW_COOKIE;
                CacheTask cachedTask = new CacheTask(cookieManager, 6);
                ContextHolder contextHolder = requestBuilder.config;
                CompletedTask completedTask1 = RequestBuilder.DEFAULT_PRIORITY;
                List list = Collections.emptyList();
                ListenableFuture taskSubmit1 = MediaBoxParser.withTimeout(((ExecutorProvider) contextHolder).submit(cachedTask), 1L, TimeUnit.SECONDS, requestBuilder.scheduler);
                TaskOwner taskOwner1 = new TaskOwner(requestBuilder, labelConstants, null, completedTask1, list, taskSubmit1);
                ResultMapper resultMapper = new ResultMapper(22);
                ContextHolder ownerConfig = ((RequestBuilder) taskOwner1.builder).config;
                // The first owner's future, Exception.class, a ResultMapper built with 22 and the
                // config executor go to invokeAsyncWithTypes. The second owner copies the first
                // owner's builder, label, tag, fourth argument and list, and replaces only the
                // future with that result before execute runs.
                CatchingFuture fallback = MediaBoxParser.invokeAsyncWithTypes((ListenableFuture) taskOwner1.future, Exception.class, resultMapper, ownerConfig);
                return new TaskOwner((RequestBuilder) taskOwner1.builder, taskOwner1.label, (String) taskOwner1.tag, (ListenableFuture) taskOwner1.priority, (List) taskOwner1.list, fallback).execute();
            case 19:
                context = (Context) first.get();
                ApplicationInfo appInfo = ((AppInfoProvider) second).get();
                try {
                    // Kind 19 looks up the package named by second's ApplicationInfo with flags 0;
                    // a NameNotFoundException makes get return null, so callers must accept a null
                    // result.
                    PackageInfo packageInfo = TypedHolder.getInstance(context).getPackageInfo(appInfo.packageName, 0);
                    return packageInfo;
                }
                catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            case 20:
                String stateName = (String) first.get();
                StateCallback callback = (StateCallback) second.get();
                return new StateWrapper(stateName, callback);
            case 21:
                // Kind 21 casts first to SetSupplier but calls get on second. Kind 22 casts both
                // and calls createSession on second every time.
                Set global_bitmap_cache = ((SetSupplier)first).get();
                BundleMap message_arr = (BundleMap)second.get();
                TaskLabelLogger dynamic = new  TaskLabelLogger(global_bitmap_cache, message_arr);
                return dynamic;
            case 22:
                NetworkStateTracker sub_supply = ((NetworkStateTrackerProvider)first).get();
                Clock2 receiver = ((SessionFactoryAdapter)second).createSession();
                SignalsRequestHandler handler = new SignalsRequestHandler(sub_supply, receiver);
                return handler;
            case 23:
                Context config2 = (Context)first.get();
                AdRenderingComponent interactionTracker2 = (AdRenderingComponent)second.get();
                ExecutorProvider cacheManager = Constants.defaultExecutor;
                AppUtils.checkNotNull(cacheManager);
                AdRenderer adWorker = new AdRenderer(config2, interactionTracker2, cacheManager, 0);
                return adWorker;
            case 24:
                // Kinds 24 and 25 read the constant settings through getConst on a
                // SettingsProvider cast rather than through get.
                ConfigBinding cb2 = new ConfigBinding((Token)first.get(), 0, ((SettingsProvider)second).getConst());
                return cb2;
            case 25:
                ExecutorProvider configExec = Constants.defaultExecutor;
                AppUtils.checkNotNull(configExec);
                AdConfig2 settings = ((SettingsProvider)first).getConst();
                SettingsSupplier prod = (SettingsSupplier) second.get();
                ConfigSignalBinding working = new ConfigSignalBinding(configExec, settings, 0);
                return working;
            case 26:
                ContextBoundHolder boundHolder = (ContextBoundHolder)first;
                ExecutorProvider provider = Constants.defaultExecutor;
                AppUtils.checkNotNull(provider);
                Context source = ((ContextSource)boundHolder.contextSupplier).getContext();
                // Kinds 26 and 27 differ only in the factory mode, 1 versus 4, and in the
                // TimeoutBinding limit. Kind 26 uses a fixed 10000, while kind 27 unboxes the Long
                // default of DEVICE_INFO_CACHING_EXPIRY_MS.
                ContextRequestFactory mgr = new ContextRequestFactory(provider, source, 1);
                Token loaded = (Token)second.get();
                long gets = 10000L;
                TimeoutBinding interactionTracker = new TimeoutBinding(mgr, gets, loaded);
                return interactionTracker;
            case 27:
                ContextBoundSupplier boundSupplier = (ContextBoundSupplier)first;
                provider = Constants.defaultExecutor;
                AppUtils.checkNotNull(provider);
                source = ((ContextSource)boundSupplier.contextSupplier).getContext();
                mgr = new ContextRequestFactory(provider, source, 4);
                loaded = (Token)second.get();
                gets = (Long) DeviceInfoCachingFlags.DEVICE_INFO_CACHING_EXPIRY_MS.getDefault();
                interactionTracker = new TimeoutBinding(mgr, gets, loaded);
                return interactionTracker;
            case 28:
                ExecutorProvider executor3 = Constants.defaultExecutor;
                AppUtils.checkNotNull(executor3);
                Context ctx2 = ((ContextSource)first).getContext();
                Set set2 = (Set) second.get();
                // Kind 28 pairs the shared executor with the context from first, read through a
                // ContextSource cast, and with the Set from second.
                ConfigBinding scheduler3 = new ConfigBinding(executor3, ctx2, set2);
                return scheduler3;
            default:
                String region = (String) first.get();
                String property = (String) second.get();
                // Unlike kind 24, the default recipe builds its ConfigBinding from two strings
                // around the constant 5.
                int region_type_str = 5;
                ConfigBinding provider2 = new ConfigBinding(region, region_type_str, property);
                return provider2;
        }
    }

}
