package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A {@link ListenableFuture} whose value is set explicitly.*/
public class SettableFuture implements ListenableFuture {

    /** Implements ListenableFuture methods */
    public final Future3 delegate = new Future3();

    /**
     * Assigns a value to the SettableFuture.
     * @return {@code true} if assignment succeeded
     */
    public final boolean setValue(Object value) {
        // A false result from trySet is reported through the codec registry instead of being
        // thrown. Callers learn of the rejected value only from the return value.
        boolean result = this.delegate.trySet(value);
        if (!result)
            DependencyRegistry.INSTANCE.codecRegistry.error(
                    "SettableFuture",
                    new IllegalStateException("Provided SettableFuture with multiple values."));
        return result;
    }

    /**
     * Assigns an exception for an error to the SettableFuture.
     * @return {@code true} if assignment succeeded
     */
    public final boolean setException(Throwable throwable) {
        // The same error message is reported whether the future first got a value or an exception.
        boolean result = this.delegate.trySetException(throwable);
        if (!result)
            DependencyRegistry.INSTANCE.codecRegistry.error(
                    "SettableFuture",
                    new IllegalStateException("Provided SettableFuture with multiple values."));
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Unlike the other overrides this method is not final, so subclasses may change how
        // cancellation works.
        return this.delegate.cancel(mayInterruptIfRunning);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isCancelled() {
        // Cancellation is read from the delegate's state marker instead of through a delegate
        // method.
        return this.delegate.state instanceof CancelledMarker;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    /** {@inheritDoc} */
    @Override
    public final Object get()
            throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    /** {@inheritDoc} */
    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    /** {@inheritDoc} */
    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }
}
