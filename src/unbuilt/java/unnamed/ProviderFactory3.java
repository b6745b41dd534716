/*
 * Assembles a new ViewDependencies from seven providers each time get is called. Four providers
 * are called through get. Three are cast to concrete provider types and read directly. The
 * executor comes from a static default after a null check.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory3 implements Provider7 {
    public final Provider4 scopeProvider;
    public final Provider4 contextProvider;
    public final Provider4 clockProvider;
    public final Provider4 signalProvider;
    public final Provider4 stringProvider;
    public final Provider4 configProvider;
    public final Provider4 eventProvider;

    public ProviderFactory3(Provider4 scopeProvider, Provider4 contextProvider, Provider4 clockProvider, Provider4 signalProvider, Provider4 stringProvider, Provider4 configProvider, Provider4 eventProvider) {
        this.scopeProvider = scopeProvider;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.signalProvider = signalProvider;
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public final ViewDependencies get() {
        // scopeProvider is called through get, unlike the three that follow.
        ProviderModule providerModule = (ProviderModule) this.scopeProvider.get();
        // contextProvider, clockProvider and signalProvider are cast to concrete classes, so any
        // other Provider4 implementation fails here with a ClassCastException.
        ContextSource contextSource = (ContextSource) this.contextProvider;
        Context context = contextSource.getContext();
        NetworkProvider networkProvider = (NetworkProvider) this.clockProvider;
        AdResponse adResponse = networkProvider.getDelegateValue();
        SettingsProvider settingsProvider = (SettingsProvider) this.signalProvider;
        AdConfig2 adConfig = settingsProvider.getConst();
        // The executor is not supplied through a provider; every instance uses the same shared
        // default.
        ExecutorProvider executorService = Constants.defaultExecutor;
        AbstractMapDelegate.checkNotNull(executorService);
        String str = (String) this.stringProvider.get();
        Client versionInfo = (Client) this.configProvider.get();
        BundleHolder options = (BundleHolder) this.eventProvider.get();
        // Nothing is cached, so each call can return a different object built from the providers'
        // current values.
        return new ViewDependencies(providerModule, context, adResponse, adConfig, executorService, str, versionInfo, options);
    }
}
