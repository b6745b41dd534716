/*
 * Each get() call builds a new ComponentBinding with a fixed 2 as its last argument, passing the
 * two providers' current results cast to Context and AdComponentModule.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements Provider7 {
    public final Provider2 contextProvider;
    public final Provider2 configProvider;

    public ContextBoundProvider(Provider2 contextProvider, Factory2 configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new ComponentBinding((Context) this.contextProvider.get(), (AdComponentModule) this.configProvider.get(), 2);
    }
}
