/*
 * Singleton Supplier whose get() returns the value held by a Lazy built around a new
 * MeasurementFlagConfig, cast to MeasurementFlags.
 */
package unnamed;

public final class ProviderHolder2 implements Supplier
{
    public static final ProviderHolder2 INSTANCE;
    public final Lazy provider;

    public ProviderHolder2() {
        final MeasurementFlagConfig measurementFlagConfig = new MeasurementFlagConfig();
        provider = new Lazy(measurementFlagConfig);
    }

    @Override
    public final Object get() {
        // The cast fails with ClassCastException if the value is not a MeasurementFlags.
        return (MeasurementFlags)this.provider.value;
    }

    static {
        INSTANCE = new ProviderHolder2();
    }
}
