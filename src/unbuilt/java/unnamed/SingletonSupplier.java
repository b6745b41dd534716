/*
 * Shares one instance whose get returns the value held by a NetworkExecutor built around new
 * MeasurementFlags2, cast to FlagsValue.
 */
package unnamed;

public final class SingletonSupplier implements Provider2 {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final NetworkExecutor lazy;

    public SingletonSupplier() {
        MeasurementFlags2 measurementFlags = new MeasurementFlags2();
        this.lazy = new NetworkExecutor(measurementFlags);
    }

    @Override
    public final Object get() {
        return (FlagsValue) this.lazy.value;
    }
}
