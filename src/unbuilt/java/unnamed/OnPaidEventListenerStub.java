/*
 * Receives paid-event callbacks over Binder under the interface descriptor passed to the
 * superclass. asInterface turns an IBinder into a PaidEventListener: it returns the in-process
 * object when queryLocalInterface finds one and wraps the binder in a PaidEventListenerProxy
 * otherwise. dispatchTransact decodes the incoming call codes, and onPaidEvent here discards each
 * event.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OnPaidEventListenerStub extends AidlStub implements PaidEventListener {
    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static PaidEventListener asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        return queryLocalInterface instanceof PaidEventListener ? (PaidEventListener) queryLocalInterface : new PaidEventListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                // Any code other than 1 or 2 returns false, reporting it as not handled; only
                // those two write a reply.
                return false;
            }
            parcel2.writeNoException();
            // Code 2 replies with the value 1 after the no-exception header.
            parcel2.writeInt(1);
        } else {
            onPaidEvent((PaidEventParcel) ParcelUtil.readParcelable(parcel, PaidEventParcel.CREATOR));
            // This check runs only after the event has been read, so it sees the parcel past the
            // event data.
            ParcelUtil.enforceNoDataAvail(parcel);
            parcel2.writeNoException();
        }
        return true;
    }

    @Override
    public final void onPaidEvent(PaidEventParcel paidEvent) {}

    @Override
    public final boolean isLocal() {
        return true;
    }
}
