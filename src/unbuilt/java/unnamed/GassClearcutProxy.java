/*
 * A client-side binder proxy in which each method builds a request parcel with
 * newRequestParcelWithMode, writes its arguments in a fixed order and sends them with
 * transactVoidWrapped under a fixed transaction code, returning nothing. The interface descriptor
 * and the value 2 go to the BinderInterfaceProxy constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class GassClearcutProxy extends BinderInterfaceProxy implements IGassClearcutService {

    public GassClearcutProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut", 2);
    }



    @Override
    public final void setFlags(int l) {
        Parcel parcel = newRequestParcelWithMode();
        parcel.writeInt(l);
        transactVoidWrapped(parcel, 6);
    }

    @Override
    public final void clearIntArray() {
        Parcel parcel = newRequestParcelWithMode();
        parcel.writeIntArray(null);
        transactVoidWrapped(parcel, 4);
    }



    @Override
    public final void logCustomEvent(ObjectWrapperUtil fc, String str) {
        Parcel parcel = newRequestParcelWithMode();
        ParcelUtil.writeInterface(parcel, fc);
        parcel.writeString(str);
        // The argument order and transaction codes must match what the service side reads; this
        // call always appends a null second string after str.
        parcel.writeString(null);
        transactVoidWrapped(parcel, 8);
    }

    @Override
    public final void logBytes(byte[] bytes) {
        Parcel parcel = newRequestParcelWithMode();
        parcel.writeByteArray(bytes);
        transactVoidWrapped(parcel, 5);
    }

    @Override
    public final void flushEvents() {
        transactVoidWrapped(newRequestParcelWithMode(), 3);
    }

    @Override
    public final void setMode(int l) {
        Parcel parcel = newRequestParcelWithMode();
        parcel.writeInt(l);
        transactVoidWrapped(parcel, 7);
    }

}
