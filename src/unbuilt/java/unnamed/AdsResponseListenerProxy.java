/*
 * Client-side binder proxy that forwards listener callbacks to a remote object. Each method gets a
 * request parcel from the base class, writes its single argument with ParcelUtil, and sends it
 * through transactVoidWrapped. The file-descriptor callback uses transaction code 1 and the
 * response-data callback uses code 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public final class AdsResponseListenerProxy extends BinderInterfaceProxy implements AdsResponseListener {
    public AdsResponseListenerProxy(IBinder binder) {
        // The descriptor string has to match the one the remote side checks, or the calls will not
        // reach it.
        super(binder, "com.google.android.gms.ads.internal.request.IAdsServiceResponseListener", 2);
    }

    @Override
    public final void onResponseFile(ParcelFileDescriptor descriptor) {
        Parcel requestParcel = newRequestParcel();
        ParcelUtil.write(requestParcel, descriptor);
        transactVoidWrapped(requestParcel, 1);
    }

    @Override
    public final void onResponseData(AdsResponseParcel response) {
        Parcel requestParcel = newRequestParcel();
        ParcelUtil.write(requestParcel, response);
        transactVoidWrapped(requestParcel, 2);
    }
}
