/*
 * Immutable holder for a cancellation flag and an optional CancellationException, with two shared
 * instances carrying no exception, one not cancelled and one cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellableResult2
{
    public static CancellableResult2 NO_CAUSE;
    public static CancellableResult2 NO_CAUSE_CANCELLED;
    public final Throwable failure;
    public final boolean isCancelled;

    // The shared instances are left null when r.super_ is set
    static {
        // Callers reading NO_CAUSE or NO_CAUSE_CANCELLED must expect null whenever this flag was
        // true at class initialization.
        if (r.super_) {
            NO_CAUSE = null;
            NO_CAUSE_CANCELLED = null;
        } else {
            NO_CAUSE = new CancellableResult2(false, null);
            NO_CAUSE_CANCELLED = new CancellableResult2(true, null);
        }
    }

    public CancellableResult2(final boolean isCancelled, final CancellationException failure) {
        this.isCancelled = isCancelled;
        this.failure = failure;
    }
}
