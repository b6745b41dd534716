/*
 * Wraps a remote IBinder as a client-side proxy by passing BinderInterfaceProxy a fixed interface
 * descriptor string and the value 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class PublisherAdViewLoadedListenerProxy extends BinderInterfaceProxy implements IInterface {
    public PublisherAdViewLoadedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnPublisherAdViewLoadedListener", 2);
    }
}
