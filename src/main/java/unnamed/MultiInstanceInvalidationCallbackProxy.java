/*
 * Client-side Binder proxy that sends table-invalidation notices to a remote callback by writing
 * the interface token and the table names into a Parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationCallbackProxy implements IInterface {
    public final IBinder binder;

    public MultiInstanceInvalidationCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final void notifyTablesInvalidated(String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            data.writeStringArray(tables);
            // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) makes this a one-way call, so no reply
            // Parcel is needed.
            this.binder.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
