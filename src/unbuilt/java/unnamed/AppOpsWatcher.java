/*
 * Registers a listener for active-state changes of the given app ops and keeps the tracking fields
 * at their starting values.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

public final class AppOpsWatcher {

    public static final String[] VPN_OPS = new String[] {
        "android:establish_vpn_service",
        "android:establish_vpn_manager"
    };
    public long lastChangeTime;
    public long lastEventTime;
    public long lastOpCode = -1L;
    public boolean isVpn;

    public AppOpsWatcher(Context context, Executor executor, String[] ops) {
        isVpn = false;
        lastChangeTime = 0;
        lastEventTime = 0;
        // Below API level 30 no listener is registered and the object stays in its initial state.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        OpsActiveListener listener = new OpsActiveListener(this);
        AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
        // If the platform lacks this method or rejects an op name, the error is swallowed and
        // nothing is watched.
        try {
            manager.startWatchingActive(ops, executor, listener);
        } catch (NoSuchMethodError | IllegalArgumentException error) {
            // Ignored
        }
    }
}
