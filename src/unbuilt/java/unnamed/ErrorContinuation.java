/*
 * Completion handler that waits on a job's children one at a time. When it fires, it walks to the
 * next child after its own and registers a new ErrorContinuation there. The walk stops at the
 * first registration that returns something other than NoOpHandle.INSTANCE. Once no child is left,
 * the coordinator finalizes the state with the stored handler and value and runs afterCompletion.
 */
package unnamed;

public final class ErrorContinuation extends CompletionNode {
    public final FinishingState handler;
    public final Object value;
    public final JobCoordinator scheduler;
    public final ChildNode next;

    public ErrorContinuation(JobCoordinator scheduler, FinishingState handler, ChildNode next, Object value) {
        this.scheduler = scheduler;
        this.handler = handler;
        this.next = next;
        this.value = value;
    }

    @Override
    public final Object apply(Object cause) {
        // The cause must be a Throwable or null for this cast to succeed.
        this.handleThrowable((Throwable) cause);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void handleThrowable(Throwable throwable) {
        JobCoordinator scheduler = this.scheduler;

        // Waits on the next child that takes a handler; once none is left, the state is finalized.
        for(ChildNode index = JobCoordinator.nextChild(this.next); index != null; index = JobCoordinator.nextChild(index)) {
            ErrorContinuation task = new ErrorContinuation(scheduler, this.handler, index, this.value);
            Object cont = CompletionHandlers.register(index.childJob, false, task, 1);
            if (cont != NoOpHandle.INSTANCE) {
                return;
            }
        }

        // Runs only when every remaining child's registration returned NoOpHandle.INSTANCE.
        scheduler.afterCompletion(scheduler.finalizeState(this.handler, this.value));
    }
}
