/*
 * Singleton Supplier whose get reads the value field of a Lazy built over a FlagsRegistrarModule,
 * cast to FlagsRegistrar.
 */
package unnamed;

public final class ProviderTwo implements Supplier {

    public final Lazy provider;

    public ProviderTwo() {
        final FlagsRegistrarModule flagsRegistrarModule = new FlagsRegistrarModule();
        provider = new Lazy(flagsRegistrarModule);
    }

    public static final ProviderTwo INSTANCE = new ProviderTwo();

    @Override
    public final Object get() {
        return (FlagsRegistrar) provider.value;
    }
}
