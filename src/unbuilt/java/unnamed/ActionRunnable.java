/*
 * Runnable that forwards to the held TaggedDelegate: running it calls persistFlags, and the switch
 * on action sends value 0 and every other value to that same call.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final TaggedDelegate delegate;

    public ActionRunnable(TaggedDelegate taggedDelegate, int action) {
        this.action = action;
        this.delegate = taggedDelegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.delegate.persistFlags();
                return;
            default:
                this.delegate.persistFlags();
                return;
        }
    }
}
