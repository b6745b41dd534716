/*
 * Runnable wrapper whose mode chooses how the delegate runs. Mode 0 adds a logging catch, and
 * every other mode calls the delegate directly. toString reports the delegate only in mode 1.
 */
package unnamed;

public final class SafeRunnable implements Runnable
{
    public final int mode;
    public final Runnable delegate;

    public SafeRunnable(final Runnable delegate, final int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.delegate.run();
                break;
            }
            // Mode 0 logs failures instead of propagating them.
            case 0: {
                try {
                    this.delegate.run();
                }
                catch (Exception ex) {
                    // Only Exception subclasses are caught here; an Error still propagates to the
                    // caller.
                    Logger4.error("Executor", "Background execution failure.", ex);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Mode 0 and any mode other than 1 fall back to Object's toString for this wrapper.
        switch (this.mode) {
            default:
                return super.toString();
            case 1:
                return this.delegate.toString();
        }
    }
}
