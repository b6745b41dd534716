/*
 * Translates Android's detailed network states into the coarser ConnectionState2 values through a
 * static table shared by all instances. Each instance keeps the context, listener, state store and
 * TelephonyManager it needs, on top of the handler and clock given to BaseConnectionMonitor.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

public final class NetworkStateTracker extends BaseConnectionMonitor {
    /**
     * Keyed by DetailedState ordinal, not by the enum itself; SparseArray.get returns null for a
     * key that was never put.
     */
    public static final SparseArray<ConnectionState2> stateMap = new SparseArray();
    public final Context context;
    public int lastState;
    public final StateStore store;
    public final StateListener2 listener;
    public final TelephonyManager telephonyManager;

    static {
        // Five in-progress states, including captive-portal checks and poor-link verification, map
        // to CONNECTING, and five inactive or failed states, including BLOCKED and SCANNING, map
        // to DISCONNECTED.
        stateMap.put(NetworkInfo.DetailedState.CONNECTED.ordinal(), ConnectionState2.CONNECTED);
        stateMap.put(NetworkInfo.DetailedState.AUTHENTICATING.ordinal(), ConnectionState2.CONNECTING);
        stateMap.put(NetworkInfo.DetailedState.CONNECTING.ordinal(), ConnectionState2.CONNECTING);
        stateMap.put(NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal(), ConnectionState2.CONNECTING);
        stateMap.put(NetworkInfo.DetailedState.DISCONNECTING.ordinal(), ConnectionState2.DISCONNECTING);
        stateMap.put(NetworkInfo.DetailedState.BLOCKED.ordinal(), ConnectionState2.DISCONNECTED);
        stateMap.put(NetworkInfo.DetailedState.DISCONNECTED.ordinal(), ConnectionState2.DISCONNECTED);
        stateMap.put(NetworkInfo.DetailedState.FAILED.ordinal(), ConnectionState2.DISCONNECTED);
        stateMap.put(NetworkInfo.DetailedState.IDLE.ordinal(), ConnectionState2.DISCONNECTED);
        stateMap.put(NetworkInfo.DetailedState.SCANNING.ordinal(), ConnectionState2.DISCONNECTED);
        stateMap.put(NetworkInfo.DetailedState.SUSPENDED.ordinal(), ConnectionState2.SUSPENDED);
        stateMap.put(NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK.ordinal(), ConnectionState2.CONNECTING);
        stateMap.put(NetworkInfo.DetailedState.VERIFYING_POOR_LINK.ordinal(), ConnectionState2.CONNECTING);
    }

    public NetworkStateTracker(Context context, StateListener2 listener, StateStore store, MultiHandler handler, Clock2 clock2) {
        super(handler, clock2);
        this.context = context;
        this.listener = listener;
        this.store = store;
        // "phone" is the telephony service name; getSystemService can return null where that
        // service is unavailable.
        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
    }
}
