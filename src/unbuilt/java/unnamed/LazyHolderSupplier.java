/*
 * A single shared supplier whose get returns the value held by a Lazy built over a new
 * ServiceFactory, cast to ServiceImpl.
 */
package unnamed;

public final class LazyHolderSupplier implements Supplier {
    public static final LazyHolderSupplier INSTANCE = new LazyHolderSupplier();
    public final Lazy provider;

    public LazyHolderSupplier() {
        ServiceFactory instance = new ServiceFactory();
        this.provider = new Lazy(instance);
    }

    @Override // unnamed.Supplier
    public final Object get() {
        return (ServiceImpl) this.provider.value;
    }
}
