package unnamed;

import android.os.SystemClock;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task after a timeout, moving a pending timeout earlier when a shorter one is requested.
 */
public final class DelayedActionTimer extends BoundsCalculator {
    public final EmptyHolder clock;
    public final ScheduledExecutorService executor;

    public ScheduledFuture scheduledTask;

    /**
     * -1 means no deadline has been scheduled yet.
     */
    public long deadline = -1;
    public long limitMillis = -1;
    public boolean limited = false;

    public DelayedActionTimer(ScheduledExecutorService executor, EmptyHolder clock) {
        super(Collections.emptySet());
        this.executor = executor;
        this.clock = clock;
    }

    public final synchronized void requestTimeoutSeconds(int timeoutSeconds) {
        // Zero or negative requests are ignored. Example: 30 becomes 30000 ms.
        if (timeoutSeconds <= 0) {
            return;
        }
        long timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds);

        if (limited) {
            // While limited, only a shorter request replaces an already set positive limit.
            if (limitMillis > 0 && timeoutMillis < limitMillis) {
                limitMillis = timeoutMillis;
            }
        } else {
            long now = SystemClock.elapsedRealtime();
            // Keep a pending deadline that fires no later than the requested timeout.
            if (now <= deadline && deadline - SystemClock.elapsedRealtime() <= timeoutMillis) {
                return;
            }
            scheduleTimeout(timeoutMillis);
        }
    }

    public final synchronized void scheduleTimeout(long timeoutMillis) {
        // Cancelling first keeps at most one pending task. cancel(true) may interrupt a task that
        // is already running.
        if (scheduledTask != null && !scheduledTask.isDone()) {
            scheduledTask.cancel(true);
        }
        // The deadline uses the same elapsedRealtime clock as the check in requestTimeoutSeconds.
        deadline = SystemClock.elapsedRealtime() + timeoutMillis;
        scheduledTask = executor.schedule(new LayoutRunnable(this), timeoutMillis, TimeUnit.MILLISECONDS);
    }
}
