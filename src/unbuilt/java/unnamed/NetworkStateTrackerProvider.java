/*
 * Factory that builds a new NetworkStateTracker on each get call from five injected providers,
 * supplying the context, state listener, settings store, handler and clock.
 */
package unnamed;

import android.content.Context;

public final class NetworkStateTrackerProvider implements Provider4 {

    public final Provider2 contextProvider;
    public final Provider2 adProvider;
    public final Provider2 settingsProvider;
    public final Provider2 contentProvider;
    public final Provider2 configProvider;

    public NetworkStateTrackerProvider(Provider2 contextProvider, Provider2 adProvider,
                      Provider2 settingsProvider, Provider2 contentProvider,
                      Provider2 configProvider) {
        this.contextProvider = contextProvider;
        this.adProvider = adProvider;
        this.settingsProvider = settingsProvider;
        this.contentProvider = contentProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final NetworkStateTracker get() {
        // Four of the providers are cast to concrete classes before use, so a provider of any
        // other class fails with ClassCastException; only settingsProvider is read through
        // Provider2.get, with its result then cast.
        Context context = ((ContextHolder3) this.contextProvider).getContext();
        StateListener2 stateListener = ((StateListenerFactory) this.adProvider).get();
        StateStore settings = (StateStore) this.settingsProvider.get();
        MultiHandler handler = ((ContextTaskFactory) this.contentProvider).get();
        Clock2 clock2 = ((SessionFactoryAdapter) this.configProvider).get();
        return new NetworkStateTracker(context, stateListener, settings, handler, clock2);
    }

}
