/*
 * Binder base that registers itself as the local interface for the given descriptor and routes
 * every incoming transaction to the subclass's dispatchTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub extends Binder implements IInterface {
    public AidlStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215 (0x00FFFFFF, the top of the app call range) go to Binder's built-in
        // handling first. App codes must carry the matching interface token before dispatch.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(i, parcel, parcel2);
    }

    public abstract boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException;
}
