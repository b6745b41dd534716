/*
 * Client-side binder proxy for a remote signal generator: generateSignals packs its three
 * arguments into a request parcel and sends transaction 1 through the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BinderInterfaceProxy implements SignalGenerator {
    public SignalGeneratorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.signals.ISignalGenerator", 2);
    }

    @Override // unnamed.SignalGenerator
    public final void generateSignals(ObjectWrapper2 wrapper, QueryParcel queryParcel, SignalCallback signalCallback) {
        Parcel data = newRequestParcelWithMode();
        // The write order (wrapper, query, callback) must match the order in which the remote side
        // reads the parcel.
        ParcelUtil.writeInterface(data, wrapper);
        ParcelUtil.writeParcelable(data, queryParcel);
        ParcelUtil.writeInterface(data, signalCallback);
        transactVoidWrapped(data, 1);
    }
}
