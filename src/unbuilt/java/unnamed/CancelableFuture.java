/*
 * Future with two modes picked by constructor: kind 0 wraps a managed resource and releases it on
 * cancel before cancelling the delegate future, while kind 1 holds a plain value that
 * completeWrapped publishes as the result.
 */
package unnamed;

public final class CancelableFuture extends SettableFuture {
    public final int kind;
    public final Object wrapped;

    public CancelableFuture(ManagedResource resource) {
        this.kind = 0;
        this.wrapped = resource;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        switch (this.kind) {
            case 0:
                ManagedResource.release((ManagedResource) this.wrapped);
                return this.delegate.cancel(mayInterruptIfRunning);
            default:
                return super.cancel(mayInterruptIfRunning);
        }
    }

    public void completeWrapped() {
        super.setValue(this.wrapped);
    }

    public CancelableFuture(Object value) {
        this.kind = 1;
        this.wrapped = value;
    }
}
