/*
 * Wraps a binder for the content-ad-loaded listener interface by passing its descriptor string and
 * 2 to BinderInterfaceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ContentAdLoadedListenerProxy extends BinderInterfaceProxy implements IInterface {
    public ContentAdLoadedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener", 2);
    }
}
