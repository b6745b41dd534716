/*
 * Continuation that tracks resumption in an atomic decision field. A resume in state 0 only moves
 * the field to 2. A resume in state 1 forwards the unwrapped result to the unwrapped delegate, and
 * a resume in state 2 throws.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnceContinuation extends ThreadContextElementBase {
    private volatile int _decision;
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision");

    public ResumeOnceContinuation(CoroutineContext coroutineContext, ContinuationImpl continuationImpl) {
        super(continuationImpl, coroutineContext);
    }

    @Override
    public final void resumeWith(Object result) {
        this.resumeWithInternal(result);
    }

    @Override
    public final void resumeWithInternal(Object result) {
        AtomicIntegerFieldUpdater updater;
        // The loop retries when the compare-and-set loses a race, so a concurrent change to
        // decision is seen before acting.
        do {
            updater = decisionUpdater;
            int decision = updater.get(this);
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                MediaBoxParser.resumeWithValue(AssetsHelper.unwrap(this.delegate), ReflectionFactory.requireResult(result), null);
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));
    }
}
