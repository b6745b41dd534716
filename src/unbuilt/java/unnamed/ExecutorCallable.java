/*
 * Callable that defers a task until call(); it then hands the task to the delegate of a
 * DelegatingScheduledExecutor, wrapped together with a MultiDelegate context.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ExecutorCallable implements Callable {
    public final Callable task;
    public final DelegatingScheduledExecutor executor;
    public final MultiDelegate context;

    public ExecutorCallable(DelegatingScheduledExecutor executor, Callable task, MultiDelegate context) {
        this.executor = executor;
        this.task = task;
        this.context = context;
    }

    /**
     * Wraps the task and submits it to the executor's delegate.
     */
    @Override
    public final Object call() {
        // TaskRunner2 gets mode 3, and call() returns whatever submit returns.
        return executor.delegate.submit(new TaskRunner2(task, 3, context));
    }
}
