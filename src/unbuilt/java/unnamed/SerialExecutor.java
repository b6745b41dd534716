/*
 * Runs submitted tasks one at a time on a delegate executor, in the order they were submitted.
 * Each task is wrapped and queued under a lock; the next one is dispatched only when scheduleNext
 * is called.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque pendingRunnables;
    /**
     * Stays non-null from dispatch until scheduleNext runs again, so tasks submitted in between
     * wait in the queue.
     */
    public volatile Runnable activeRunnable;
    public final Object lock;

    public SerialExecutor(ExecutorService executor) {
        this.delegate = executor;
        this.pendingRunnables = new ArrayDeque();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized(this.lock) {
            // Each runnable is wrapped in DispatchRunnable2 with selector 7 before being queued.
            this.pendingRunnables.add(new DispatchRunnable2(this, 7, runnable));
            if (this.activeRunnable == null) {
                this.scheduleNext();
            }

        }
    }

    public final void scheduleNext() {
        synchronized(this.lock) {
            // An empty queue sets the field to null, and the next execute call then starts
            // dispatching again.
            this.activeRunnable = (Runnable)this.pendingRunnables.poll();
            if (this.activeRunnable != null) {
                this.delegate.execute(this.activeRunnable);
            }

        }
    }

    public final boolean hasPending() {
        synchronized(this.lock) {
            return !this.pendingRunnables.isEmpty();
        }
    }
}
