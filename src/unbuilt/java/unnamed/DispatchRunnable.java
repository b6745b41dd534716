/*
 * Runnable that calls dispatch() on a TimestampOwner when it runs; the mode stored at construction
 * picks the switch branch.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final TimestampOwner target;

    public DispatchRunnable(TimestampOwner target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TimestampOwner target = this.target;
        // Every mode value, 0, 1 or any other, ends in one target.dispatch() call.
        switch (mode) {
            default:
                target.dispatch();
                return;
            case 1:
                target.dispatch();
                return;
            case 0:
                target.dispatch();
        }
    }
}
