/*
 * Telephony callback that turns each display-info change into a numeric state and reports it to
 * the host NetworkTypeReporter.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeListener extends TelephonyCallback
        implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeReporter host;

    public NetworkTypeListener(NetworkTypeReporter host) {
        this.host = host;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int networkType = displayInfo.getOverrideNetworkType();
        int nrOverride;
        // The three NR override types (NSA, NSA mmWave, advanced) report state 10. Every other
        // override, including none and the LTE ones, reports 5.
        switch (networkType) {
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
                nrOverride = 1;
                break;
            default:
                nrOverride = 0;
                break;
        }
        final int state = (1 == nrOverride) ? 10 : 5;
        NetworkTypeReporter.reportState(host, state);
    }
}
