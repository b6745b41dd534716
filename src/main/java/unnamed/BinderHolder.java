/*
 * Wraps an IBinder as an IInterface, and asBinder hands back the same binder it was built with.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public final IBinder binder;

    public BinderHolder(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
