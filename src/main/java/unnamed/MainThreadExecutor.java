/*
 * Singleton Executor that runs every submitted task later on the Android main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;
    /**
     * Bound to the main looper at class load, so execute can be called from any thread; posted
     * tasks run in submission order.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable r) {
        mainHandler.post(r);
    }
}
