/*
 * Builds a dependency from its source according to the kind fixed at construction. Most kinds call
 * source.get() and wrap or cast what it returns. Kinds 0, 1 and 7 instead read the source through
 * a more specific type. For kinds 0 to 9 the source is used directly. Only the default branch
 * checks for null, throwing IllegalStateException until setSource has run.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The kind picks what get builds. The no-argument constructor sets kind 10, which, like any
 * unmatched kind, returns source.get() once setSource has supplied a source.
 */
public final class DependencyProvider implements Provider4 {
    public Provider2 source;
    public final int kind;

    public DependencyProvider(Provider2 provider, int kind) {
        this.kind = kind;
        this.source = provider;
    }

    public DependencyProvider() {
        this.kind = 10;
    }

    /**
     * Throws IllegalStateException if a source is already present, so a source can be assigned at
     * most once. This applies even to instances that got one from the two-argument constructor.
     */
    public static void setSource(DependencyProvider dp, Provider2 provider) {
        if (dp.source != null) {
            throw new IllegalStateException();
        }
        dp.source = provider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                Context context = ((ContextHolder3) this.source).getContext();
                return new SettingsSignals(context);
            case 1:
                // Calls checkNotNull on the default executor and on the app info id. Neither value
                // feeds the returned VersionedProvider(2).
                AppUtils.checkNotNull(AppExecutors.defaultExecutor);
                AppUtils.checkNotNull(((ParcelableAppInfo) ((ProviderHolder) this.source).info.value).id);
                return new VersionedProvider(2);
            case 2:
                CallbackHolder callbackHolder = (CallbackHolder) this.source.get();
                return new CallbackProxy(callbackHolder);
            case 3:
                CallbackHolder rewardedCallbackHolder = (CallbackHolder) this.source.get();
                return new RewardedAdListenerProxy(rewardedCallbackHolder);
            case 4:
                SignalsProvider signalsProvider = (SignalsProvider) this.source.get();
                return new KeyBinding(signalsProvider, AppExecutors.mainExecutor);
            case 5:
                // Builds a one-thread scheduled pool whose threads come from the ThreadFactory the
                // source supplies. The unconfigurable wrapper keeps callers from casting back to
                // the pool and changing its settings.
                ScheduledExecutorService service = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, (ThreadFactory) this.source.get()));
                AppUtils.checkNotNull(service);
                return service;
            case 6:
                Executor2 executor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(executor);
                ListenerCallback listenerCallback = (ListenerCallback) this.source.get();
                return new ExecutorCallbackPair(executor, listenerCallback);
            case 7:
                SimpleCollector collector = new SimpleCollector();
                SerialExecutor2 serialExecutor = ((ListenerProvider) this.source).get();
                return new CrashReportFormatter(collector, serialExecutor);
            case 8:
                // Kinds 8 and 9 build the same AdRequestScheduler around the source's CuiPingTask.
                CuiPingTask pingTask = (CuiPingTask) this.source.get();
                return new AdRequestScheduler(pingTask);
            case 9:
                CuiPingTask otherPingTask = (CuiPingTask) this.source.get();
                return new AdRequestScheduler(otherPingTask);
            default:
                Provider2 source = this.source;
                if (source == null) {
                    throw new IllegalStateException();
                }
                return source.get();
        }
    }
}
