/*
 * Each get() call builds a new ContextRequestFactory from the shared default executor and the
 * context of the holder passed to the constructor.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundSupplier implements Provider4 {
    public final Provider2 contextSupplier;

    public ContextBoundSupplier(ContextHolder3 contextHolder3) {
        this.contextSupplier = contextHolder3;
    }

    @Override // unnamed.Provider4
    public final Object get() {
        Executor2 executor2 = AppExecutors.defaultExecutor;
        // The executor is passed to AppUtils.checkNotNull before it is used.
        AppUtils.checkNotNull(executor2);
        // The cast holds because the constructor only accepts a ContextHolder3.
        Context context = ((ContextHolder3) this.contextSupplier).getContext();
        return new ContextRequestFactory(executor2, context, 4);
    }
}
