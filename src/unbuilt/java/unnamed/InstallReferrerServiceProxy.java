/*
 * Wraps an IBinder as a proxy, handing the base the given interface descriptor and the value 3.
 */
package unnamed;

import android.os.IBinder;

public final class InstallReferrerServiceProxy extends BaseBinderProxy implements InstallReferrerServiceApi {
    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 3);
    }
}
