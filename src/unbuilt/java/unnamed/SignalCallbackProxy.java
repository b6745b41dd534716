/*
 * Sends signal results across a binder. Each method writes its arguments into a fresh request
 * parcel and transacts it under its own code.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class SignalCallbackProxy extends BinderProxy implements SignalCallback {
    public SignalCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalCallback", 2);
    }

    @Override // unnamed.SignalCallback
    public final void onSignalsReady(String str, String str2, Bundle bundle) {
        // Arguments go in a fixed order, two strings and then the bundle, which the receiving side
        // must read in the same order. Code 3 selects this call.
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        newRequestParcelWithMode.writeString(str);
        newRequestParcelWithMode.writeString(str2);
        ParcelUtil.writeParcelable(newRequestParcelWithMode, bundle);
        transactVoidWrapped(newRequestParcelWithMode, 3);
    }

    @Override // unnamed.SignalCallback
    public final void onError(String str) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        newRequestParcelWithMode.writeString(str);
        // Sent under code 2, with the message as the only argument.
        transactVoidWrapped(newRequestParcelWithMode, 2);
    }
}
