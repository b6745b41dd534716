/*
 * Produces an asynchronous result for the ad ID query parameter, gated by a config flag. create()
 * starts a background task that fills a settable result when the storage availability check
 * passes. It then chains a transform callback on the executor, a time limit read from config, and
 * a Throwable fallback callback.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdIdInfoFetcher implements ProviderFactory7 {
    public final PriorityMarker requester;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final boolean retryOnFailure;
    public final boolean extraFlag;

    public AdIdInfoFetcher(final PriorityMarker client, final Context globalClient, final ScheduledExecutorService scheduledExecutorService, final Executor2 executor2, final int n, final boolean h, final boolean b) {
        this.requester = client;
        this.context = globalClient;
        this.scheduler = scheduledExecutorService;
        this.executor = executor2;
        this.retryOnFailure = h;
        this.extraFlag = b;
    }

    @Override
    public final int getType() {
        return 40;
    }

    @Override
    public final ResultFuture create() {
        final ConfigFlag enabledFlag = ConfigKeys.AD_ID_ENABLED;
        final ConfigManager config = ConfigManager.instance;
        // A disabled flag yields an already-failed result, and a missing flag entry would throw on
        // unboxing.
        if (!(Boolean) config.flags.get(enabledFlag)) {
            return new ThrowableResult(new Exception("Did not ad Ad ID into query param."));
        }
        // Fails fast with NullPointerException if no requester was supplied.
        this.requester.getClass();
        final SettableResult settableResult = new SettableResult();
        final AdUtils adUtils = Json.helper.adUtils;
        final StorageUtil instance = StorageUtil.instance;
        final Context context = this.context;
        final int availability = instance.checkAvailability(context, 12451000);
        // Only results 0 and 2 start the task; otherwise nothing in this method ever sets
        // settableResult.
        if (availability == 0 || availability == 2) {
            AppExecutors.defaultExecutor.execute(new TaskRunnable(context, 19, settableResult));
        }
        final ProxyFactory create = ProxyFactory.wrap(settableResult);
        // Order matters: callback 0 transforms the value on executor, the AD_ID_TIMEOUT_MS limit
        // in milliseconds wraps that transform, and callback 1 handles any Throwable coming out of
        // the timed chain.
        return MediaBoxParser.invokeAsync((ProxyFactory) MediaBoxParser.withTimeout(MediaBoxParser.invokeAsyncWithExecutor(create, new AdIdCallback(this, 0), this.executor), (Long) config.flags.get(ConfigKeys.AD_ID_TIMEOUT_MS), TimeUnit.MILLISECONDS, this.scheduler), Throwable.class, new AdIdCallback(this, 1), this.executor);
    }
}
