/*
 * A shared singleton Supplier whose get returns the value field of a LazyValue that wraps a
 * ClientSessionFlags instance.
 */
package unnamed;

public final class ProviderSupplier2 implements Supplier {
    public static final ProviderSupplier2 INSTANCE = new ProviderSupplier2();
    public final LazyValue provider = new LazyValue(new ClientSessionFlags());

    @Override // unnamed.Supplier
    public final Object get() {
        return this.provider.value;
    }
}
