/*
 * Wraps a callable that runs only when resolve is called; its result is cast to String, and any
 * exception it throws is rethrown as a RuntimeException.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredCallableValue extends ManagedResource {
    public final Callable callable;

    public DeferredCallableValue(ValueSupplier3 callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public String resolve() {
        String value;
        try {
            value = (String) this.callable.call();
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }

        return value;
    }
}
