/*
 * Client-side binder proxy that asks a remote creator for a signal generator and turns the
 * returned binder into a SignalGenerator.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SignalGeneratorCreatorProxy extends RemoteProxyBase implements SignalGeneratorCreator {

    public SignalGeneratorCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator", 2);
    }

    public final SignalGenerator createSignalGenerator(ObjectWrapperUtil wrapper, IAppService service) {
        // Arguments go out as wrapper, service, then a fixed int; the remote side reads them in
        // this order.
        Parcel data = this.newRequestParcelWithMode();
        ParcelUtil.writeParcelable(data, wrapper);
        ParcelUtil.writeParcelable(data, service);
        data.writeInt(234310000);
        // Transaction code 2, waiting for a reply.
        Parcel reply = this.transactForResultWrapped(data, 2);
        IBinder returnBinder = reply.readStrongBinder();
        SignalGenerator result;
        if (returnBinder == null) {
            result = null;
        } else {
            // A binder from this process yields its local object directly; otherwise a
            // SignalGeneratorProxy wraps the remote binder, and a null binder gives null.
            IInterface local = returnBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
            result = (local instanceof SignalGenerator)
                    ? (SignalGenerator) local
                    : new SignalGeneratorProxy(returnBinder);
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return result;
    }
}
