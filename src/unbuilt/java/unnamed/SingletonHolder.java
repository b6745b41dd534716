/*
 * Exposes one shared ServiceInstance: the single INSTANCE keeps a LazyValue built from an
 * InstanceFactory, get() returns its value cast, and initialize() reads it once.
 */
package unnamed;

public final class SingletonHolder implements ValueSupplier {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public final LazyValue provider = new LazyValue(new InstanceFactory());

    public SingletonHolder() {
    }

    public static void initialize() {
        ((ServiceInstance) INSTANCE.get()).getClass();
    }

    @Override
    public final Object get() {
        return (ServiceInstance) this.provider.value;
    }
}
