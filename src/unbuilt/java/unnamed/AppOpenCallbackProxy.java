/*
 * Client-side binder proxy that sends an AdResponseInfoParcelable over the IBinder it is given,
 * under a fixed interface descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenCallbackProxy extends BinderInterfaceProxy implements ResultListener {
    public AppOpenCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback", 2);
    }

    @Override // unnamed.ResultListener
    public final void onResult(AdResponseInfoParcelable adResponseInfoParcelable) {
        // Writes the parcelable into a new request parcel, then sends it as transaction code 4
        // through the void transact helper, so no reply value is read.
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        ParcelUtil.writeParcelable(newRequestParcelWithMode, adResponseInfoParcelable);
        transactVoidWrapped(newRequestParcelWithMode, 4);
    }
}
