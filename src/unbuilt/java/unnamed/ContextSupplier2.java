/*
 * Provider whose get reads the Context from its ContextHolder3 source each time and returns a new
 * CallbackHandler built with that context and the value 1.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier2 implements Provider4 {
    public final Provider2 contextSource;

    public ContextSupplier2(ContextHolder3 contextHolder3) {
        this.contextSource = contextHolder3;
    }

    @Override
    public final Object get() {
        Context context = ((ContextHolder3)this.contextSource).getContext();
        return new CallbackHandler(context, 1);
    }
}
