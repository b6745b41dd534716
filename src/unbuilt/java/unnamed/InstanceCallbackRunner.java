/*
 * Drainable that, when drained, asks its target for a network state and, if one is present, calls
 * notifyEvent on it once.
 */
package unnamed;

public final class InstanceCallbackRunner implements Drainable {
    public final int mode;
    public final WebViewHost target;

    public InstanceCallbackRunner(AdInstance adInstance, int mode) {
        this.mode = mode;
        this.target = adInstance;
    }

    @Override
    public final void drain() {
        // Every mode, including 2 and any value not listed, takes the same action, so mode does
        // not change behaviour. Case 2 is empty and falls out of the switch to the check below.
        switch (this.mode) {
            default: {
                if (this.target.getNetworkState() != null) {
                    this.target.getNetworkState().notifyEvent();
                    return;
                }
                return;
            }
            case 1: {
                if (this.target.getNetworkState() != null) {
                    this.target.getNetworkState().notifyEvent();
                    return;
                }
                return;
            }
            case 0: {
                if (this.target.getNetworkState() != null) {
                    this.target.getNetworkState().notifyEvent();
                    return;
                }
                return;
            }
            case 2: 
        }
        // Only mode 2 reaches this point. If the network state is null, nothing happens.
        if (this.target.getNetworkState() != null) {
            this.target.getNetworkState().notifyEvent();
            return;
        }
    }
}
