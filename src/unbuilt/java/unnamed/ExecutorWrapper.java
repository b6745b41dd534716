/*
 * Adapts a plain Executor into the dispatcher used here, so tasks handed to dispatch run on that
 * executor. If the executor rejects a task, the HandlerHost stored in the context, if any, is
 * cancelled and the task goes to a fallback dispatcher instead. Equality and hashing follow the
 * wrapped executor's identity, and close shuts it down when it is an ExecutorService.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorWrapper extends ExecutorDispatcher implements Shutdownable {
    public final Executor executor;

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The rejection is kept as the cause, so the cancellation shows why the task was
            // refused.
            Throwable cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            HandlerHost handlerHost = (HandlerHost) context.get(ContextElementKeys.kindThirteen);
            if (handlerHost != null) {
                ((Node) handlerHost).cancel(cancellationException);
            }
            // Runs whether or not a HandlerHost was found.
            DefaultDispatchers.fallback.dispatch(context, runnable);
        }
    }

    @Override // unnamed.Shutdownable
    public final void close() {
        Executor executor = this.executor;
        // Executors that can't be shut down are left as they are.
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when both wrap the very same executor object; hashCode uses the identity hash
        // to match.
        return (obj instanceof ExecutorWrapper) && ((ExecutorWrapper) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
        Method method = ExecutorCompat.removeOnCancelPolicyMethod;
        try {
            // Only a ScheduledThreadPoolExecutor gets the cached method invoked with true; if the
            // method is absent nothing is called, and any failure is ignored so construction still
            // succeeds.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutor != null) {
                Method method2 = ExecutorCompat.removeOnCancelPolicyMethod;
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable unused) {
        }
    }
}
