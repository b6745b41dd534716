/*
 * Binder client proxy for the IMuteThisAdReason interface. Each getter sends one transaction and
 * reads back a single string.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MuteReasonProxy extends BinderInterfaceProxy implements MuteReasonApi {
    public MuteReasonProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 2);
    }

    @Override // unnamed.MuteReasonApi
    public final String getDescription() {
        // Transaction code 1 yields the description. The reply parcel is recycled only after its
        // string has been read.
        Parcel reply = transactAndReadReply(newRequestParcelWithMode(), 1);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // unnamed.MuteReasonApi
    public final String getId() {
        // Transaction code 2 yields the id, with the same read-then-recycle order as the
        // description.
        Parcel reply = transactAndReadReply(newRequestParcelWithMode(), 2);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
