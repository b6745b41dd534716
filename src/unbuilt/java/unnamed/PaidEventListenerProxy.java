/*
 * Binder client proxy for a paid-event listener. onPaidEvent writes the AdValue into a request
 * parcel and sends transaction 1, and isEnabled sends transaction 2 and reads back an int.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class PaidEventListenerProxy extends BinderProxy implements PaidEventListener {
    public PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", 2);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        ParcelUtil.writeParcelable(newRequestParcelWithMode, adValue);
        transactVoidWrapped(newRequestParcelWithMode, 1);
    }

    @Override
    public final boolean isEnabled() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 2);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // Any nonzero reply int means true; the reply parcel is recycled right after this read, so
        // it must not be touched afterwards.
        boolean z = transactForResultWrapped.readInt() != 0;
        transactForResultWrapped.recycle();
        return z;
    }
}
