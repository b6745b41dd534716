package unnamed;

/**
 * Instance of {@code ProtoMessage10} that is configured with the {@link
 * Providers#getDefault default provider}.
 */
public final class DefaultFactory extends ProtoMessage10 {

    /**
     * The default provider is fetched each time an instance is built.
     */
    public DefaultFactory() {
        super(Providers.getDefault());
    }
}
