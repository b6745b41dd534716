/*
 * Wraps a remote IBinder under its listener interface descriptor and adds no calls beyond
 * BinderInterfaceProxy.
 */
package unnamed;

import android.os.IBinder;

public final class ShouldDelayBannerRenderingListenerProxy extends BinderInterfaceProxy implements ShouldDelayBannerRenderingListener {
    public ShouldDelayBannerRenderingListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener", 2);
    }
}
