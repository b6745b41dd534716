/*
 * Each get() call takes a value from contextSupplier, casts it to Context and returns a new
 * CallbackHandler built from it.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements Provider4 {
    public final Provider2 contextSupplier;

    public ContextProviderFactory(Provider2 contextProvider) {
        this.contextSupplier = contextProvider;
    }

    @Override // unnamed.Provider4
    public final Object get() {
        Object object = this.contextSupplier.get();
        return new CallbackHandler((Context) object, 0);
    }
}
