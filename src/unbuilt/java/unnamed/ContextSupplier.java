/*
 * Builds a fresh ContextClient on every get call from the Context held by the wrapped provider.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier implements Provider4 {
    public final Provider2 contextProvider;

    public ContextSupplier(Provider2 provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        // The provider must also be a ContextHolder3, or this cast throws.
        Context context = ((ContextHolder3) this.contextProvider).getContext();
        return new ContextClient(context);
    }
}
