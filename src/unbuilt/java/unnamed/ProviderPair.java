/*
 * Supplies an AdRequestBundle built from a config provider and an options provider. Each get call
 * queries both providers and constructs a new bundle.
 */
package unnamed;

public final class ProviderPair implements Provider4 {
    public final Provider2 configProvider;
    public final Provider2 optionsProvider;

    public ProviderPair(Provider2 configProvider, DoubleCheckProvider optionsProvider) {
        this.configProvider = configProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override // unnamed.Provider4
    public final AdRequestBundle get() {
        return new AdRequestBundle((AdRequestConfig) this.configProvider.get(), (SignalOptions) this.optionsProvider.get());
    }
}
