/*
 * Makes release a one-time action guarded by a lock: the first call marks the controller released
 * and registers two pairs of listeners through addListeners, and later calls only log.
 */
package unnamed;

public final class ReleaseController extends BaseConnectionMonitor {
    public final ReleaseListener listener;
    public boolean released;
    public final Object lock = new Object();

    public ReleaseController(ReleaseListener releaseListener) {
        this.listener = releaseListener;
    }

    public final void release() {
        Logger4.debug("release: Trying to acquire lock");
        // Checking and setting released under one lock stops concurrent callers from registering
        // the listeners twice.
        synchronized (this.lock) {
            Logger4.debug("release: Lock acquired");
            if (this.released) {
                Logger4.debug("release: Lock already released");
            } else {
                this.released = true;
                addListeners(new WebViewBridge(17, (byte) 0), new PriorityMarker(4, (byte) 0));
                addListeners(new PathEditHelper(this, 20), new MultiDelegate(this, 21));
            }
        }
        Logger4.debug("release: Lock released");
    }
}
