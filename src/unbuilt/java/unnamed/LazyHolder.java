package unnamed;

/**
 * Singleton provider whose get returns the value held by a LazyValue built over a ValueFactory,
 * cast to SharedValue.
 */
public final class LazyHolder implements ValueProvider {

    public static final LazyHolder INSTANCE = new LazyHolder();

    public final LazyValue supplier;

    @Override
    public final Object get() {
        return (SharedValue) this.supplier.value;
    }

    public LazyHolder() {
        ValueFactory readerSupplier = new ValueFactory();
        this.supplier = new LazyValue(readerSupplier);
    }
}
