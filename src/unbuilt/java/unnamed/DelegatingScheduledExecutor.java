/*
 * Turns a plain ExecutorService into a ScheduledExecutorService. Immediate work, bulk invocation
 * and lifecycle queries go straight to the delegate. Each scheduling method wraps the task in an
 * EventRetryTask or a PeriodicTask that holds this executor, and returns a TaskCallback around
 * that task. The second, scheduled executor is kept in a public field, and no method here calls
 * it. Both shutdown methods throw, so this wrapper can never stop the delegate.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledExecutor implements ScheduledExecutorService {
    /**
     * Receives execute, every submit, invokeAll, invokeAny and the termination queries unchanged,
     * with their arguments and results passed straight through.
     */
    public final ExecutorService delegate;
    public final ScheduledExecutorService scheduledDelegate;

    public DelegatingScheduledExecutor(ExecutorService executorService, ScheduledExecutorService scheduledExecutorService) {
        this.delegate = executorService;
        this.scheduledDelegate = scheduledExecutorService;
    }

    @Override
    public final boolean awaitTermination(long l, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(l, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long l, TimeUnit timeUnit) {
        // The Runnable overload passes 0 as the last argument and the Callable overload below
        // passes 1. Everything else is built the same way, and both return a TaskCallback.
        EventRetryTask eventRetryTask = new EventRetryTask(this, runnable, l, timeUnit, 0);
        return new TaskCallback(eventRetryTask);
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long l, long l2, TimeUnit timeUnit) {
        // Uses the same PeriodicTask class as scheduleWithFixedDelay and differs only in the last
        // argument, 0 here and 1 there. Under the ScheduledExecutorService contract, l is the
        // initial delay and l2 the period.
        PeriodicTask periodicTask = new PeriodicTask(this, runnable, l, l2, timeUnit, 0);
        return new TaskCallback(periodicTask);
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long l, long l2, TimeUnit timeUnit) {
        // Here l is the initial delay and l2 the gap between the end of one run and the start of
        // the next. The final 1 is the only thing that sets this apart from fixed-rate scheduling.
        PeriodicTask periodicTask = new PeriodicTask(this, runnable, l, l2, timeUnit, 1);
        return new TaskCallback(periodicTask);
    }

    @Override
    public final void shutdown() {
        // Refusing shutdown keeps callers of this wrapper from stopping the delegate. isShutdown,
        // isTerminated and awaitTermination still report the delegate's own state.
        throw new UnsupportedOperationException("Shutting down is not allowed.");
    }

    @Override
    public final List shutdownNow() {
        throw new UnsupportedOperationException("Shutting down is not allowed.");
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public final List invokeAll(Collection collection, long l, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, l, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long l, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, l, timeUnit);
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long l, TimeUnit timeUnit) {
        // The Callable counterpart of schedule(Runnable, ...) builds the same EventRetryTask with
        // 1 instead of 0 as its last argument.
        EventRetryTask eventRetryTask = new EventRetryTask(this, callable, l, timeUnit, 1);
        return new TaskCallback(eventRetryTask);
    }

    @Override
    public final Future submit(Runnable runnable, Object object) {
        return this.delegate.submit(runnable, object);
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }
}
