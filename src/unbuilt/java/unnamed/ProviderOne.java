/*
 * Singleton Supplier whose get reads the value field of a Lazy built over an AdIdConsentFlags and
 * casts it to FlagsProvider.
 */
package unnamed;

public final class ProviderOne implements Supplier {

    public final Lazy provider;

    public ProviderOne() {
        final AdIdConsentFlags flagsBackendConfigFetchScheduler = new AdIdConsentFlags();
        provider = new Lazy(flagsBackendConfigFetchScheduler);
    }

    public static final ProviderOne INSTANCE = new ProviderOne();

    @Override
    public final Object get() {
        return (FlagsProvider) provider.value;
    }
}
