/*
 * Builds a new ContextBoundService on every get, pairing the context from one supplier with the
 * settings of the request info from a constant supplier.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Provider4 {
    public final Provider2 contextSupplier;
    public final Provider2 configSupplier;

    public ServiceFactory(ContextHolder3 contextHolder, ConstSupplier constSupplier) {
        this.contextSupplier = contextHolder;
        this.configSupplier = constSupplier;
    }

    @Override
    public final Object get() {
        // get casts the loosely typed fields back to the classes the constructor received before
        // reading from them.
        ContextHolder3 contextHolder = (ContextHolder3)this.contextSupplier;
        Context context = contextHolder.getContext();
        ConstSupplier constSupplier = (ConstSupplier)this.configSupplier;
        AdRequestInfo info = constSupplier.getConst();
        return new ContextBoundService(context, info.settings);
    }
}
