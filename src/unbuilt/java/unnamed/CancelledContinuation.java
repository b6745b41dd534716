/*
 * Exception recording that a continuation was cancelled; when no cause is given, it creates a
 * CancellationException that names the continuation.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends HandledException {
    /**
     * Field updater that gives atomic access to _resumed without a separate atomic object; it
     * needs _resumed to be a volatile int.
     */
    public static final AtomicIntegerFieldUpdater _resumed$FU = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed = 0;

    public CancelledContinuation(Continuation continuation, Throwable th, boolean z) {
        super(th != null ? th : new CancellationException("Continuation " + continuation + " was cancelled normally"), z);
    }
}
