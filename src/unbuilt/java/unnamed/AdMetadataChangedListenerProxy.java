/*
 * Binder client proxy that passes an interface descriptor string and the value 2 to BinderProxy
 * and adds no calls of its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AdMetadataChangedListenerProxy extends BinderProxy implements IInterface {
    public AdMetadataChangedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener", 2);
    }
}
