/*
 * Adapts an OutcomeReceiver callback to a Continuation. Whichever of onResult or onError comes
 * first resumes it, and the inherited AtomicBoolean records that an outcome arrived.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContinuationReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;

    public ContinuationReceiver(Completer continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final void onError(Throwable error) {
        // compareAndSet from false to true lets only the first outcome resume the continuation;
        // any later result or error is dropped.
        if (compareAndSet(false, true)) {
            // The error is turned into a failure value by KeyFactory.toFailure before resuming.
            this.continuation.resume(KeyFactory.toFailure(error));
        }
    }

    @Override
    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resume(obj);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
