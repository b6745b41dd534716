/*
 * Pairs a pending task with a listener and fixes an absolute expiry time on the elapsed-realtime
 * clock, computed once at construction.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class Deadline {
    public final b60 task;
    public final EmptyHolder listener;
    public final long deadlineMillis;

    public Deadline(b60 task, long timeoutMillis, EmptyHolder listener) {
        this.task = task;
        this.listener = listener;
        Objects.requireNonNull(listener);
        // Built at 10,000 ms with a 500 ms timeout, the deadline is 10,500.
        this.deadlineMillis = SystemClock.elapsedRealtime() + timeoutMillis;
    }
}
