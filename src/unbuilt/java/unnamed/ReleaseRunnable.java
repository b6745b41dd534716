/*
 * Runnable that releases one of two resources on the delegate's holder: kind 0 releases primary,
 * any other kind releases secondary. The holder must be a ReleasableHolder, or the cast throws
 * ClassCastException.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final CrashReporter2 delegate;

    public ReleaseRunnable(CrashReporter2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                ReleasableHolder releasableHolder = (ReleasableHolder) this.delegate.holder;
                releasableHolder.primary.release();
                break;
            default:
                ReleasableHolder releasableHolder2 = (ReleasableHolder) this.delegate.holder;
                releasableHolder2.secondary.release();
                break;
        }
    }
}
