package unnamed;

/**
 * Shared supplier returning the value held by its {@link Lazy}.
 */
public final class DefaultProvider implements Supplier {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    public final Lazy provider;

    public DefaultProvider() {
        this.provider = new Lazy(new ProviderFactory());
    }

    @Override
    public final Object get() {
        // Reads the Lazy's value field directly instead of calling a method.
        return provider.value;
    }
}
