/*
 * Binder client proxy for the interface descriptor passed to its superclass. notifyResult writes a
 * string and then two wrapped objects into a request parcel, in that order, and sends it as
 * transaction code 1 with no reply value.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BinderInterfaceProxy implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 2);
    }

    @Override
    public final void notifyResult(String str, ObjectWrapper2 objectWrapper, ObjectWrapper2 objectWrapper2) {
        Parcel parcel = newRequestParcelWithMode();
        parcel.writeString(str);
        ParcelUtil.writeWrapper(parcel, objectWrapper);
        ParcelUtil.writeWrapper(parcel, objectWrapper2);
        transactVoidWrapped(parcel, 1);
    }
}
