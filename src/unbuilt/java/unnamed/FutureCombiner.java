/*
 * Combines the results of two futures into one object when called, choosing the combination by
 * kind. Kind 0 blocks on both, then builds a SessionResult from the TrackingState and the
 * sessionId and version of the SessionInfo. Any other kind builds a ParsedResponse from a
 * JSONObject and a ResponseMeta. Exceptions from get propagate to the caller.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class FutureCombiner implements Callable {
    public final int kind;
    public final ResultFuture primary;
    public final ResultFuture secondary;

    public FutureCombiner(ChainedResultFuture fut1, ResultFuture fut2, int kind) {
        this.kind = kind;
        this.primary = fut1;
        this.secondary = fut2;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (kind) {
            case 0: {
                TrackingState state = (TrackingState) this.primary.get();
                // secondary.get() is called twice; a completed future returns the same value each
                // time, so both fields come from one SessionInfo.
                return new SessionResult(state, ((SessionInfo) this.secondary.get()).sessionId, ((SessionInfo) this.secondary.get()).version);
            }
            default: {
                JSONObject json = (JSONObject) this.primary.get();
                ResponseMeta meta = (ResponseMeta) this.secondary.get();
                return new ParsedResponse(json, meta);
            }
        }
    }
}
