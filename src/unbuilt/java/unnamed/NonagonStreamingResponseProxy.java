/*
 * Client-side Binder proxy that sends either a file descriptor or a streaming response parcel to
 * the remote INonagonStreamingResponseListener, each as a void transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public final class NonagonStreamingResponseProxy
        extends BinderInterfaceProxy
        implements StreamingResponseListener {

    public NonagonStreamingResponseProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener", 2);
    }

    @Override
    public void sendFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        Parcel writeTo = newRequestParcelWithMode();
        ParcelUtil.write(writeTo, parcelFileDescriptor);
        // Transaction code 1 carries the file descriptor; sendResponse uses code 2, and the remote
        // side tells the two calls apart by this code.
        transactVoidWrapped(writeTo, 1);
    }

    @Override
    public void sendResponse(StreamingResponseParcel responseParcel) {
        Parcel writeTo = newRequestParcelWithMode();
        ParcelUtil.write(writeTo, responseParcel);
        transactVoidWrapped(writeTo, 2);
    }
}
