/*
 * Caches the initializer's first result, using double-checked locking on volatile fields.
 */
package unnamed;

public final class LazySupplier implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile ValueProvider initializer;

    public LazySupplier(ValueProvider initializer) {
        this.initializer = initializer;
    }

    @Override public final Object get() {
        Object localValue = value;
        Object unfilled = UNINITIALIZED;
        if (localValue == unfilled) {
            synchronized (this) {
                localValue = value;
                // The value is checked again under the lock so that only one thread runs the
                // initializer; a null result is cached too, since null differs from UNINITIALIZED.
                if (localValue == unfilled) {
                    value = localValue = initializer.get();
                    // Dropping the initializer releases what it refers to; if the initializer
                    // throws, value stays unfilled and a later call tries again.
                    initializer = null;
                }
            }
        }
        return localValue;
    }
}
