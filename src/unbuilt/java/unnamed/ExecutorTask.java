/*
 * Runnable that, when run, does not run its task directly. Instead it wraps the task and callback
 * in a GuardedRunnable and submits that to the executor's delegate. The stored mode only selects
 * the GuardedRunnable mode, so when the task actually runs depends on the delegate.
 */
package unnamed;

public final class ExecutorTask implements Runnable {
    public final DelegatingScheduledExecutor executor;
    public final MultiDelegate callback;
    public final Runnable task;
    public final int mode;

    public ExecutorTask(DelegatingScheduledExecutor executor, Runnable runnable, MultiDelegate executorWrapper, int i) {
        this.mode = i;
        this.executor = executor;
        this.task = runnable;
        this.callback = executorWrapper;
    }

    @Override
    public final void run() {
        // The mapping is not the identity: mode 0 gives GuardedRunnable mode 0, mode 1 gives mode
        // 2, and any other value (for example 2 or -1) gives mode 1.
        switch (this.mode) {
            case 0:
                DelegatingScheduledExecutor executor = this.executor;
                GuardedRunnable guardedRunnable = new GuardedRunnable(this.task, this.callback, 0);
                executor.delegate.execute(guardedRunnable);
                return;
            case 1:
                DelegatingScheduledExecutor executor2 = this.executor;
                GuardedRunnable guardedRunnable2 = new GuardedRunnable(this.task, this.callback, 2);
                executor2.delegate.execute(guardedRunnable2);
                return;
            default:
                DelegatingScheduledExecutor executor3 = this.executor;
                GuardedRunnable guardedRunnable3 = new GuardedRunnable(this.task, this.callback, 1);
                executor3.delegate.execute(guardedRunnable3);
                return;
        }
    }
}
