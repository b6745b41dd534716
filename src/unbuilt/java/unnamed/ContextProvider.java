/*
 * Factory that builds a new AdRenderingContext on every get() call from the current values of its
 * two providers, plus a fixed trailing 0.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider4 {
    public final Provider2 contextProvider;
    public final Provider2 settingsProvider;

    public ContextProvider(Provider2 provider, Factory2 settings) {
        contextProvider = provider;
        settingsProvider = settings;
    }

    @Override
    public final Object get() {
        return new AdRenderingContext((Context)contextProvider.get(), (AdRenderingComponent)settingsProvider.get(), 0);
    }
}
