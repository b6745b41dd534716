/*
 * Client-side Binder proxy that asks a remote creator to build an ad manager and returns the
 * binder it answers with.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdManagerCreatorProxy extends BinderInterfaceProxy {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 2);
    }

    /**
     * Arguments go in the exact order the remote side reads them: wrapper, request, string, app
     * service, a fixed int, then i.
     */
    public final IBinder createAdManager(ObjectWrapperUtil objectWrapperUtil, SearchRequest searchRequest, String str, IAppService appService, int i) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeStrongInterface(parcel, objectWrapperUtil);
        ParcelUtil.writeParcelable(parcel, searchRequest);
        parcel.writeString(str);
        ParcelUtil.writeStrongInterface(parcel, appService);
        parcel.writeInt(234310000);
        parcel.writeInt(i);
        // Sent with transaction code 2; the binder is read before the reply parcel is recycled.
        Parcel reply = this.transactForResultWrapped(parcel, 2);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }
}
