/*
 * Future that waits for a collection of input futures, ignores their individual values, and then
 * runs one callable on a given executor to produce its own result. The TaskRunner created in the
 * constructor links these steps: finishCollection hands it to its executor, cancelTask interrupts
 * it, and releaseResources drops it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class AsyncCallableFuture extends CollectionFuture {
    public TaskRunner taskRunner;

    public AsyncCallableFuture(
            ImmutableCollection futures,
            boolean allMustSucceed,
            Executor listenerExecutor,
            Callable callable) {
        super(futures, allMustSucceed, false);
        this.taskRunner = new TaskRunner(this, callable, listenerExecutor);
        init();
    }

    @Override
    public final void cancelTask() {
        // The field is read once, so a concurrent release that nulls it cannot strike between the
        // check and the call.
        CancellableFuture localTaskRunner = taskRunner;
        if (localTaskRunner != null) {
            localTaskRunner.interruptRunner();
        }
    }

    @Override
    public final void releaseResources(int reason) {
        futures = null;
        // Inputs are dropped on every release, but the runner is dropped only when reason is 1.
        if (reason == 1) {
            taskRunner = null;
        }
    }

    @Override
    public final void collectOneValue(int index, Object returnValue) {}

    @Override
    public final void finishCollection() {
        TaskRunner localTaskRunner = taskRunner;
        if (localTaskRunner != null) {
            try {
                localTaskRunner.executor.execute(localTaskRunner);
            } catch (RejectedExecutionException e) {
                localTaskRunner.future.setException(e);
            }
        }
    }
}
