/*
 * Forwards a Bundle to a remote binder: onAdResponse writes it into a new request parcel and sends
 * it with transaction code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final public class BundleReceiverProxy extends BinderProxy implements BundleCallback{

    @Override
    public final void onAdResponse(final Bundle bundle) throws RemoteException {
        Parcel a = newRequestParcel();
        ParcelUtils.writeBundle(a, bundle);
        transactVoid(a, 1);
    }

    public BundleReceiverProxy(IBinder binder) {
        // The descriptor string and the value 3 go unchanged to the BinderProxy constructor.
        super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 3);
    }
}
