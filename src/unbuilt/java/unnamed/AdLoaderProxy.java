/*
 * Client-side binder proxy: loadAd writes the request into a fresh parcel and sends it as
 * transaction code 1 through the base class's wrapped void transact.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdLoaderProxy extends BinderInterfaceProxy implements AdLoaderService {
    public AdLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoader", 2);
    }

    @Override
    public final void loadAd(AdRequestParcel adRequest) {
        Parcel data = newRequestParcelWithMode();
        ParcelUtil.writeToParcel(data, adRequest);
        // Code 1 is the only transaction this proxy issues.
        transactVoidWrapped(data, 1);
    }
}
