/*
 * Adapts a Disposable to cancellation callbacks: onCancel disposes it, ignoring the cause, and
 * returns Unit.INSTANCE.
 */
package unnamed;

public final class DisposeOnCancel implements Cancellable, CancelHandler {
    public final Disposable disposable;

    public DisposeOnCancel(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final Object onCancel(Object obj) {
        // The argument must be null or a Throwable, or the cast throws.
        dispose((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void dispose(Throwable th) {
        this.disposable.dispose();
    }

    @Override
    public final String toString() {
        return "DisposeOnCancel[" + this.disposable + "]";
    }
}
