/*
 * Client-side Binder proxy for the remote offline utilities interface. Each method writes its
 * arguments into a fresh request parcel in a fixed order and sends it with its own transaction
 * code, 1 to 5; the remote side reads them in that same order.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

public final class OfflineUtilsProxy extends BinderInterfaceProxy implements OfflineUtilsInterface {
    @Override // unnamed.OfflineUtilsInterface
    public final void sendIntent(Intent intent) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeParcelable(parcel, intent);
        // Codes: 1 send intent, 2 report event, 3 start, 4 register callback, 5 request
        // permissions; the remote side switches on them, so they must stay fixed.
        this.transactVoidWrapped(parcel, 1);
    }

    @Override // unnamed.OfflineUtilsInterface
    public final void reportEvent(ObjectWrapper2 objectWrapper2, String str, String str2) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeStrongInterface(parcel, objectWrapper2);
        parcel.writeString(str);
        parcel.writeString(str2);
        this.transactVoidWrapped(parcel, 2);
    }

    @Override // unnamed.OfflineUtilsInterface
    public final void requestPermissions(String[] strArr, int[] iArr, ObjectWrapper2 objectWrapper2) {
        Parcel parcel = this.newRequestParcelWithMode();
        // The string array goes before the int array; the remote side must read them in that
        // order.
        parcel.writeStringArray(strArr);
        parcel.writeIntArray(iArr);
        ParcelUtil.writeStrongInterface(parcel, objectWrapper2);
        this.transactVoidWrapped(parcel, 5);
    }

    @Override // unnamed.OfflineUtilsInterface
    public final void registerCallback(ObjectWrapper2 objectWrapper2) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeStrongInterface(parcel, objectWrapper2);
        this.transactVoidWrapped(parcel, 4);
    }

    @Override // unnamed.OfflineUtilsInterface
    public final void start() {
        // Sends the fresh request parcel with no arguments added.
        this.transactVoidWrapped(this.newRequestParcelWithMode(), 3);
    }

    public OfflineUtilsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtils", 2);
    }
}
