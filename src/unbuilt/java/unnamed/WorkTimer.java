/*
 * Keeps one pending ten-minute task per string key on a single-thread scheduler, recording the
 * runnable in timers and the listener in callbacks. Both maps are changed only under lock.
 * schedule first cancels any entry for the key, so a key has at most one entry in the maps at a
 * time.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {
    public static final String TAG = b70.break_("WorkTimer");
    public final HashMap callbacks;
    public final Object lock;
    public final ScheduledExecutorService scheduler;
    public final HashMap timers;

    public WorkTimer() {
        g01 threadFactory = new g01();
        this.timers = new HashMap();
        this.callbacks = new HashMap();
        this.lock = new Object();
        this.scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    public final void cancel(String key) {
        synchronized (this.lock) {
            // The callback is removed only when a timer entry existed, so cancelling an unknown
            // key does nothing and logs nothing.
            if (((i01) this.timers.remove(key)) != null) {
                b70.goto_().case_(TAG, "Stopping timer for " + key);
                this.callbacks.remove(key);
            }
        }
    }

    public final void schedule(String key, h01 listener) {
        synchronized (this.lock) {
            b70.goto_().case_(TAG, "Starting timer for " + key);
            // Called while already holding lock; Java monitors are reentrant, so this nested
            // synchronized block does not deadlock.
            cancel(key);
            i01 runnable = new i01(this, key);
            this.timers.put(key, runnable);
            this.callbacks.put(key, listener);
            // Fires after ten minutes
            this.scheduler.schedule(runnable, 600000, TimeUnit.MILLISECONDS);
        }
    }
}
