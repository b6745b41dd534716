/*
 * Wraps a remote IBinder in a proxy for the unconfirmed-click listener interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class UnconfirmedClickListenerProxy extends BinderInterfaceProxy {
    public UnconfirmedClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IUnconfirmedClickListener", 2);
    }
}
