/*
 * Shared dispatcher that ignores the coroutine context and queues each operation on the
 * SchedulerHolder scheduler with LoggerHolder's logger.
 */
package unnamed;

public final class UiDispatcher extends DispatchedMarker {
    public static final UiDispatcher INSTANCE = new UiDispatcher();

    // Hands the operation to the shared scheduler
    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable operation) {
        SchedulerHolder.INSTANCE.scheduler.enqueue(operation, LoggerHolder.logger, false);
    }
}
