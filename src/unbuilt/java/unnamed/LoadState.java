/*
 * Mutable load state: an assignable callback slot and a started flag that begins false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadState {
    public BundleResult callback;
    public final AtomicBoolean started;
    
    public LoadState() {
        this.started = new AtomicBoolean(false);
    }
}
