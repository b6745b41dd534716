/*
 * Fills the Bundle handed to onValue with values fixed at construction. The carrier is written
 * only when non-empty, cnt is skipped when it is -2, and gnt and pt are always written. The
 * network state and metered flag go under a nested device, then network, bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class ExtrasBundleWriter implements ValueCallback3 {

    public final String carrier;
    public final int count;
    public final int gntValue;
    public final int ptValue;
    public final boolean metered;
    public final int networkState;

    public ExtrasBundleWriter(String carrier, int count, int gntValue, int ptValue, boolean metered, int networkState) {
        this.carrier = carrier;
        this.count = count;
        this.gntValue = gntValue;
        this.ptValue = ptValue;
        this.metered = metered;
        this.networkState = networkState;
    }

    @Override
    public final void onValue(Object value) {
        Bundle bundle = (Bundle) value;
        String text = this.carrier;
        boolean absent = false;
        boolean present;
        if (!TextUtils.isEmpty(text)) {
            present = true;
        } else {
            present = false;
        }

        Log2.putStringIf(bundle, "carrier", text, present);
        int countValue = this.count;
        // -2 marks a missing count: count 3 writes cnt=3, count -2 writes nothing, and any other
        // value, -1 included, is written.
        if (countValue == -2) {
            present = absent;
        } else {
            present = true;
        }

        if (present) {
            bundle.putInt("cnt", countValue);
        }

        bundle.putInt("gnt", this.gntValue);
        bundle.putInt("pt", this.ptValue);
        text = "device";
        // The bundle from getOrCreateBundle is put back under the same key so it is attached to
        // its parent; the network bundle below follows the same pattern.
        Bundle device = Log2.getOrCreateBundle(bundle, text);
        bundle.putBundle(text, device);
        Bundle network = Log2.getOrCreateBundle(device, "network");
        device.putBundle("network", network);
        network.putInt("active_network_state", this.networkState);
        network.putBoolean("active_network_metered", this.metered);
    }
}
