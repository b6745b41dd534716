/*
 * Wraps a remote IBinder in a BinderInterfaceProxy bound to a fixed callback interface descriptor
 * string.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class InstreamAdLoadCallbackStub extends BinderInterfaceProxy implements IInterface {
    public InstreamAdLoadCallbackStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback", 2);
    }
}
