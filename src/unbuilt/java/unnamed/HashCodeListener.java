/*
 * Reacts to a message map by comparing its "hashCode" entry with the holder's expected value. On a
 * match it posts a LayoutRunnable to the holder's executor, using code 16 in mode 0 and code 17 in
 * any other mode. A null map or an empty or missing hashCode is ignored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class HashCodeListener implements ContentPayload {
    public final int mode;
    public final ConfigHolder holder;

    @Override
    final public void onEvent(Object webView, Map message) {
        switch (this.mode) {
            case 0: {
                if (message == null) {
                    return;
                }
                String hashCode = (String) message.get("hashCode");
                if (!TextUtils.isEmpty(hashCode)) {
                    // An exact string match is required, so a different hash leaves the message
                    // with no effect.
                    if (hashCode.equals(this.holder.expectedHashCode)) {
                        this.holder.executor.execute(new LayoutRunnable(this, 16));
                    }
                }
                return;
            }
            default: {
                if (message == null) {
                    return;
                }
                String hashCode = (String) message.get("hashCode");
                if (!TextUtils.isEmpty(hashCode)) {
                    if (hashCode.equals(this.holder.expectedHashCode)) {
                        this.holder.executor.execute(new LayoutRunnable(this, 17));
                    }
                }
                return;
            }
        }
    }

    /**
     * Mode 0 selects code 16, and any other mode selects 17.
     */
    public HashCodeListener(ConfigHolder configHolder, int n) {
        this.mode = n;
        this.holder = configHolder;
    }
}
