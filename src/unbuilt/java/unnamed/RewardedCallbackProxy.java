/*
 * Binder proxy whose dispatch writes an AdResponseInfoParcelable into a request parcel and sends
 * it through transactVoidWrapped with code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackProxy extends BinderInterfaceProxy implements AdServiceCallback {

    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 2);
    }

    @Override // unnamed.AdServiceCallback
    public final void dispatch(AdResponseInfoParcelable adResponseInfoParcelable) {
        Parcel data = newRequestParcelWithMode();
        ParcelUtil.write(data, adResponseInfoParcelable);
        // Code 4 must agree with the transaction code the remote side handles for this call.
        transactVoidWrapped(data, 4);
    }
}
