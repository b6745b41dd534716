/*
 * A Callable that, when run, passes its stored key and timestamp to the owner's event recorder
 * unless the owner's session is closed. It always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallbackTask implements Callable {
    public final String key;
    public final long timestamp;
    public final PendingOperation owner;

    public CallbackTask(PendingOperation owner, long timestamp, String key) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public final Object call() {
        PendingOperation operation = this.owner;
        ClosableState state = (ClosableState) operation.session;
        // A missing session counts as open, so the event is still recorded. Only a session whose
        // closed flag is set stops it.
        boolean shouldRecord = state == null || !state.closed.get();
        if (shouldRecord) {
            ((EventRecorder) ((LazyReference) operation.callbackRef).value).recordEvent(this.key, this.timestamp);
        }
        return null;
    }
}
