/*
 * Eagerly created singleton supplier that wraps a Lazy built from a ProviderFactory. get returns
 * the Lazy's value cast to FlagValues, and warmUp calls it once.
 */
package unnamed;

public final class SingletonProvider implements Supplier {
    public static final SingletonProvider INSTANCE;
    public final Lazy provider;

    static {
        SingletonProvider provider = new SingletonProvider();
        INSTANCE = provider;
    }

    public SingletonProvider() {
        ProviderFactory hostFactory = new ProviderFactory();
        this.provider = new Lazy(hostFactory);
    }

    public static void warmUp() {
        ((FlagValues) INSTANCE.get()).getClass();
    }

    @Override
    public final Object get() {
        // A value that is not FlagValues throws ClassCastException here rather than in callers.
        return (FlagValues) this.provider.value;
    }
}
