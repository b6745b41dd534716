/*
 * Provider whose get builds one of fifteen objects, picked by kind. Each branch pulls its
 * dependencies from the three held providers and passes them, often with the shared AppExecutors
 * executor, to a constructor. Some branches call get on a provider, while others cast it to a
 * concrete module and call provide or get on that type, so the providers given must match the
 * kind. Most branches build a new object on each call; kind 12 may instead return an object held
 * by a provider.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory4 implements Provider4 {
    /**
     * Fixed at construction; 0 to 13 each select their own branch, and every other value falls to
     * the default.
     */
    public final int kind;
    /**
     * What each of these three supplies depends on kind; the same slot holds a context in one kind
     * and settings in another.
     */
    public final Provider2 first;
    public final Provider2 second;
    public final Provider2 third;

    public ServiceFactory4(Provider2 first, Provider2 second, Provider2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // The shared executor is null-checked before any dependency is fetched, so a
                // missing executor fails before the providers run.
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                SignalOptions signalOptions = (SignalOptions) this.first.get();
                MobileAdsInitializer initializer = (MobileAdsInitializer) this.second.get();
                LoadState loadState = (LoadState) this.third.get();
                // The trailing int differs per kind: kinds 0, 1, 3, 4, 5 and 8 pass 1, 2, 3, 4, 5
                // and 7, while kind 7 calls a four-argument constructor without one.
                return new StepTask(executor, signalOptions, initializer, loadState, 1);
            }
            case 1: {
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                AdSettings settings = ((DelegatingValueSupplier) this.first).provide();
                AdResponse response = ((AdResponseModule) this.second).provide();
                ConsentStore consentStore = ((ConsentStoreModule) this.third).get();
                return new StepTask(executor, settings, response, consentStore, 2);
            }
            case 2: {
                Context context = ((ContextModule) this.first).provide();
                AppStateManager stateManager = (AppStateManager) this.second.get();
                // Here the executor is read after the three dependencies, unlike in kinds 0 and 1.
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.third.get();
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                return new AppStateWorker(context, stateManager, scheduledExecutorService, executor);
            }
            case 3: {
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                SoundPlayer soundPlayer = (SoundPlayer) this.first.get();
                AdSettings settings = ((DelegatingValueSupplier) this.second).provide();
                String value = (String) this.third.get();
                return new StepTask(executor, soundPlayer, settings, value, 3);
            }
            case 4: {
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                // The view group is read directly from the module's holder rather than through a
                // get call.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroupModule) this.first).holder.value;
                Context context = (Context) this.second.get();
                Set set = ((SetFactory) this.third).get();
                return new StepTask(executor, viewGroup, context, set, 4);
            }
            case 5: {
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                AdSettings settings = ((DelegatingValueSupplier) this.first).provide();
                PackageInfo packageInfo = (PackageInfo) this.second.get();
                Clock2 clock = ((ClockModule) this.third).get();
                return new StepTask(executor, settings, packageInfo, clock, 5);
            }
            case 6: {
                // This branch needs no executor; it passes application info, package info and
                // context straight to PackageDetails.
                ApplicationInfo applicationInfo = ((ApplicationInfoModule) this.first).get();
                PackageInfo packageInfo = (PackageInfo) this.second.get();
                Context context = ((ContextModule) this.third).provide();
                return new PackageDetails(applicationInfo, packageInfo, context);
            }
            case 7: {
                Context context = ((ContextModule) this.first).provide();
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                AdSettings settings = ((DelegatingValueSupplier) this.second).provide();
                AdResponse response = ((AdResponseModule) this.third).provide();
                return new StepTask(context, executor, settings, response);
            }
            case 8: {
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                Context context = ((ContextModule) this.first).provide();
                AdResponse response = ((AdResponseModule) this.second).provide();
                String value = ((StringValueModule) this.third).get();
                return new StepTask(executor, context, response, value, 7);
            }
            case 9: {
                // The component's dependency is only null-checked; it is not passed to
                // ScheduledTaskFactory.
                AppUtils.checkNotNull(((AdComponent) ((ComponentModule) this.first).holder.value).dependency);
                AppStateManager stateManager = (AppStateManager) this.second.get();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.third.get();
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                return new ScheduledTaskFactory(stateManager, scheduledExecutorService, executor);
            }
            case 10: {
                EventEmitter eventEmitter = (EventEmitter) this.first.get();
                StateStore stateStore = (StateStore) this.second.get();
                GotoNode gotoNode = (GotoNode) this.third.get();
                return new RewardedAdBundle(eventEmitter, stateStore, gotoNode);
            }
            case 11: {
                Context context = ((ContextModule) this.first).provide();
                AdResponse response = ((AdResponseModule) this.second).provide();
                AdRequestManager requestManager = (AdRequestManager) this.third.get();
                synchronized (new Object()) {
                    Object factoryLock = RequestBuilderFactory.lock;
                    // Falls back to the given context when it has no application context, so the
                    // factory receives a non-null context whenever one was supplied.
                    Context applicationContext = context.getApplicationContext();
                    Context appContext = applicationContext != null ? applicationContext : context;
                    // The string value comes from the shared config flag store rather than from a
                    // provider.
                    String value = (String) ConfigManager.instance.flagStore.get(ConfigKeys.requestBuilderString);
                    return new RequestBuilderFactory(appContext, response, value, requestManager);
                }
            }
            case 12: {
                // Both candidates are wrapped by LazyFactory.lazy before the flag is read, and get
                // is called only on the one the flag selects; the scheduler is fetched either way.
                DoubleCheckProvider doubleCheckProvider = LazyFactory.lazy(this.first);
                DoubleCheckProvider doubleCheckProvider2 = LazyFactory.lazy(this.second);
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.third.get();
                StateCallback stateCallback;
                // With the flag on, the first callback is wrapped in a KeyEventProcessor that uses
                // the scheduler; with it off, the second callback is returned as is. A null flag
                // value would throw on unboxing.
                if (((Boolean) ConfigManager.instance.flagStore.get(ConfigKeys.scheduledWrapperEnabled)).booleanValue()) {
                    StateCallback wrapped = (StateCallback) doubleCheckProvider.get();
                    stateCallback = new KeyEventProcessor(wrapped, scheduledExecutorService);
                } else {
                    stateCallback = (StateCallback) doubleCheckProvider2.get();
                }
                AppUtils.checkNotNull(stateCallback);
                return stateCallback;
            }
            case 13: {
                Context context = ((ContextModule) this.first).provide();
                AdResponse response = ((AdResponseModule) this.second).provide();
                Body body = (Body) this.third.get();
                // The bridge is built here, not taken from a provider.
                WebViewBridge webViewBridge = new WebViewBridge(27, (byte) 0);
                return new AdRequestManager(context, response, body, webViewBridge);
            }
            // Reached by kind 14 and by any other value not listed above, including negatives.
            default: {
                Context context = ((ContextModule) this.first).provide();
                AdExecutor executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                ListenerCallback listenerCallback = (ListenerCallback) this.second.get();
                AdRequestManager requestManager = (AdRequestManager) this.third.get();
                return new TaskDispatcher(context, executor, listenerCallback, requestManager);
            }
        }
    }
}
