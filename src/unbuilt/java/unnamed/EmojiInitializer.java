/*
 * Context holder that hands its context to listeners and wraps it in a Context2. It also checks
 * whether an intent has a matching activity and starts background initialization. Which context is
 * kept depends on the constructor used.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements FontLoaderCallbackHolder, ResultCallback2, ObjectSupplier2
{
    public final Context context;

    public EmojiInitializer(final Context context, final byte b) {
        this.context = context;
    }

    @Override
    public final void onEvent(final Object o) {
        ((ContextListener) o).attachContext(this.context);
    }

    /**
     * Runs InitTask on a pool of at most one thread that may shrink to zero. Because core timeout
     * is allowed, the thread ends after 15 idle seconds.
     */
    @Override
    public final void initialize(final PairMapper callback) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        ThreadPoolExecutor exec = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), namedThreadFactory);
        exec.allowCoreThreadTimeOut(true);
        exec.execute(new InitTask(this, callback, exec, 0));
    }

    @Override
    public final Object create() {
        return new Context2(this.context);
    }

    /**
     * True when at least one activity matches the intent; a null intent is rejected first.
     */
    public final boolean canResolveIntent(final Intent intent) {
        Checks.requireNonNull(intent, "Intent can not be null");
        return !this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Mode 1 keeps the given context after a null check; any other value stores its application
     * context.
     */
    public EmojiInitializer(final Context context, final int contentLength) {
        switch (contentLength) {
            case 1: {
                Checks.requireNonNull(context, "Context can not be null");
                this.context = context;
                break;
            }
            default: {
                this.context = context.getApplicationContext();
                break;
            }
        }
    }
}
