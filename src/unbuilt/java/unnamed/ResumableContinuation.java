/*
 * Continuation whose behaviour depends on variant. In variant 0, resumeWithException passes the
 * error to a ResultContinuation2 target. Any other variant reads the current result, wraps a
 * HandledException's cause as a failure and any other value as a success, then completes a
 * ChainedContinuation target.
 */
package unnamed;

public final class ResumableContinuation extends Continuation2 {
    public final int variant;
    public final Object target;

    public ResumableContinuation(Object obj, int i) {
        super();
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Both branches cast the incoming value to Throwable and return the suspended marker, so
        // the real work is in resumeWithException.
        switch (this.variant) {
            case 0:
                resumeWithException((Throwable) obj);
                return SuspendMarker.SUSPENDED;
            default:
                resumeWithException((Throwable) obj);
                return SuspendMarker.SUSPENDED;
        }
    }

    @Override
    public final void resumeWithException(Throwable error) {
        Object failure;
        switch (this.variant) {
            case 0:
                ((ResultContinuation2) this.target).handleException(error);
                return;
            default:
                // In this branch the outcome comes from getResult() rather than from the error
                // argument.
                Object result = getResult().getValue();
                if (result instanceof HandledException) {
                    failure = KeyFactory.failure(((HandledException) result).cause);
                } else {
                    failure = CollectionWrappers.success(result);
                }
                ((ChainedContinuation) this.target).complete(failure);
                return;
        }
    }
}
