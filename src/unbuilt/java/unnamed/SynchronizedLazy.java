/*
 * Computes a value from a supplier on first request and returns that same value afterwards, using
 * a sentinel for "not yet computed" and double-checked locking on the instance itself.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements Serializable {
    public ValueSupplier2 initializer;
    public volatile Object _value;
    public final Object lock;

    public SynchronizedLazy(ValueSupplier2 valueSupplier2) {
        this.initializer = valueSupplier2;
        // The kindEighteen instance is the not-computed marker; getValue and toString compare
        // against it by identity.
        this._value = TaggedFactory.kindEighteen;
        this.lock = this;
    }

    /**
     * Serialization writes an ObjectHolder holding the computed value, so serializing forces
     * initialization.
     */
    private final Object writeReplace() {
        return new ObjectHolder(getValue());
    }

    public final Object getValue() {
        Object current = this._value;
        TaggedFactory uninitialized = TaggedFactory.kindEighteen;
        if (current != uninitialized) {
            return current;
        }
        Object result;
        synchronized (this.lock) {
            result = this._value;
            // Checked again under the lock so only one thread runs the supplier, which is then
            // dropped because it is never needed again.
            if (result == uninitialized) {
                ValueSupplier2 supplier = this.initializer;
                ArgChecks.checkNotNull(supplier);
                result = supplier.getValue();
                this._value = result;
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return this._value != TaggedFactory.kindEighteen ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
