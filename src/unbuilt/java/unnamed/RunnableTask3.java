/*
 * A Runnable that carries five untyped arguments and a flag and picks its action by mode. Mode 1
 * reports a load error to a sequence manager's event listener, taking the index and key from a
 * Pair. Mode 0, set by the second constructor, fetches user properties from the host's service and
 * sends them to a callback as a bundle. Any other mode reports a load error to a listener with
 * index 0 and a period holder's key. What each arg field holds depends on the mode, so the
 * constructor and the mode must match or the casts in run fail.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import java.io.IOException;

public final class RunnableTask3
        implements Runnable {
    public final int mode;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final boolean flag;

    /**
     * Used for the load-error modes. obj and object are cast in run according to mode.
     */
    public RunnableTask3(Object obj, Object object, LoadInfo loadInfo, LoadData loadData, IOException error, boolean flag, int mode) {
        this.mode = mode;
        this.arg1 = obj;
        this.arg2 = object;
        this.arg3 = loadInfo;
        this.arg4 = loadData;
        this.arg5 = error;
        this.flag = flag;
    }

    /**
     * Always sets mode 0. Here arg4 holds the callback and arg5 the host, unlike the load-data and
     * exception they hold in the other modes.
     */
    public RunnableTask3(AppMeasurementHost host, String origin, String name, AppEventRequest request, boolean flag, BundleCallback callback) {
        this.mode = 0;
        this.arg1 = origin;
        this.arg2 = name;
        this.arg3 = request;
        this.flag = flag;
        this.arg4 = callback;
        this.arg5 = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1: {
                ((SequenceManager) ((GservicesCache) this.arg1).value).eventListener.onLoadError(((Integer) ((Pair) this.arg2).first), (CacheKey3) ((Pair) this.arg2).second, (LoadInfo) this.arg3, (LoadData) this.arg4, (IOException) this.arg5, this.flag);
                break;
            }
            default: {
                ((LoadErrorListener) this.arg2).onLoadError(0, ((PeriodHolder) this.arg1).cacheKey, (LoadInfo) this.arg3, (LoadData) this.arg4, (IOException) this.arg5, this.flag);
                break;
            }
            case 0: {
                AppMeasurementHost host = (AppMeasurementHost) this.arg5;
                BundleCallback callback = (BundleCallback) this.arg4;
                Bundle bundle = new Bundle();
                // The callback always receives a bundle, empty unless the service call succeeded.
                try {
                    AppInstanceIdProvider appInstanceIdProvider = host.service;
                    // When the host is not connected, break leaves the try, but the finally block
                    // still sends the empty bundle.
                    if (appInstanceIdProvider == null) {
                        host.logger().error.log((String) this.arg1, (String) this.arg2, "Failed to get user properties; not connected to service");
                        break;
                    }
                    Checks.notNull((AppEventRequest) this.arg3);
                    bundle = ParamSanitizer.toBundle(appInstanceIdProvider.getUserProperties((String) this.arg1, (String) this.arg2, this.flag, (AppEventRequest) this.arg3));
                    // Reached only after the remote call and conversion succeed.
                    host.markServiceUsed();
                } catch (RemoteException remoteException) {
                    // A remote failure is logged, and the bundle sent stays empty.
                    host.logger().error.log((String) this.arg1, remoteException, "Failed to get user properties; remote exception");
                } finally {
                    host.callbackHelper().sendBundle(callback, bundle);
                }
                break;
            }
        }
    }
}
