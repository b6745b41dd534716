/*
 * Runs either an AsyncCallable or a plain Callable and delivers the outcome into a TaskFuture,
 * using a mode fixed by whichever constructor was used. In mode 0 the callable must return a
 * ListenableFuture, which is handed to setFuture; in mode 1 the plain result is stored with set. A
 * failure goes to setException in both modes, and shouldSkip reports whether the target future has
 * already completed.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class AsyncCallableTask extends CancellableFuture {
    public final Object callable;
    public final TaskFuture delegate;
    public final int mode;

    public AsyncCallableTask(TaskFuture taskFuture, AsyncCallable asyncCallable) {
        super();
        mode = 0;
        delegate = taskFuture;
        callable = asyncCallable;
    }

    @Override
    public final void setResult(Object obj) {
        switch (mode) {
            case 1:
                delegate.set(obj);
                return;
            default:
                // The default branch is mode 0, so obj here is the future returned by compute, and
                // the target is chained to it instead of holding it as a value.
                delegate.setFuture((ListenableFuture) obj);
                return;
        }
    }

    @Override
    public final boolean shouldSkip() {
        switch (mode) {
            case 0:
                return ((TaskFuture) delegate).isDone();
            default:
                return ((TaskFuture) delegate).isDone();
        }
    }

    @Override
    public final String getTaskName() {
        switch (mode) {
            case 0:
                // Names the task after the wrapped callable's own string form.
                return ((AsyncCallable) callable).toString();
            default:
                return ((Callable) callable).toString();
        }
    }

    @Override
    public final Object compute() throws Exception {
        switch (mode) {
            case 0:
                ListenableFuture call = ((AsyncCallable) callable).call();
                if (call != null) {
                    return call;
                }
                // A null future is rejected with an explanatory NullPointerException instead of
                // being passed on to setFuture.
                throw new NullPointerException(CodecUtil.format("AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", (AsyncCallable) callable));
            default:
                return ((Callable) callable).call();
        }
    }

    @Override
    public final void setException(Throwable error) {
        switch (mode) {
            case 1:
                delegate.setException(error);
                return;
            default:
                delegate.setException(error);
                return;
        }
    }

    public AsyncCallableTask(TaskFuture taskFuture, Callable callable) {
        super();
        mode = 1;
        delegate = taskFuture;
        // getClass() throws NullPointerException at construction if the callable is null.
        callable.getClass();
        this.callable = callable;
    }
}
