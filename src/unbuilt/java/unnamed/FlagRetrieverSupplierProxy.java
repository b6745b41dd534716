/*
 * Binder proxy that wraps an IBinder and ties it to the flag retriever supplier interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class FlagRetrieverSupplierProxy extends BinderProxy {

    public FlagRetrieverSupplierProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy", 2);
    }

}
