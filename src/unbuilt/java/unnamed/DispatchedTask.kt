/*
 * Runs one resumption of a dispatched continuation: run takes the state once, installs the
 * continuation's thread context elements, and resumes with the success value, the stored exception
 * or, for a cancellable mode whose Job is no longer active, the Job's cancellation exception, then
 * restores the context. Subclasses supply the state, the delegate and the handling of a result
 * that cancellation discards. Any throwable escaping this path goes to handleFatalException.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Task that resumes the continuation of [delegate] with the state returned by [takeState] when it runs.
 */
abstract class DispatchedTask<in T>(
    @JvmField var resumeMode: Int
) : Task(0L, TaskContexts.NON_BLOCKING) {

    abstract fun takeState(): Any?

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            // Installs the thread context elements of the continuation while it is resumed
            val coroutineContext = continuation.context
            val oldValue = ThreadContext.updateThreadContext(coroutineContext, countOrElement)
            // When no thread elements were installed there is nothing for an undispatched
            // completion to track, so null makes the finally block restore the context
            // unconditionally.
            val undispatchedCompletion = if (oldValue !== ThreadContext.NO_THREAD_ELEMENTS) {
                CoroutineHelpers.updateUndispatchedCompletion(continuation, coroutineContext, oldValue)
            } else {
                null
            }
            try {
                val context = continuation.context
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getExceptionalResult(state)
                // An exceptional state skips the Job lookup, so a stored exception is delivered
                // even if the Job has been cancelled.
                val job = if (exception == null && DispatchModes.isCancellableMode(resumeMode)) {
                    context.get(JobKey.INSTANCE) as Job?
                } else {
                    null
                }
                if (job != null && !job.isActive()) {
                    val cause = (job as JobSupport).getCancellationException()
                    // The taken state goes to cancelCompletedResult because the continuation
                    // receives the cancellation cause instead of that state.
                    cancelCompletedResult(state, cause)
                    continuation.resumeWith(SuspendAction.createFailure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(SuspendAction.createFailure(exception))
                    } else {
                        continuation.resumeWith(getSuccessfulResult(state))
                    }
                }
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContext.restoreThreadContext(coroutineContext, oldValue)
                }
            }
        } catch (e: Throwable) {
            // Failures from resumeWith or the subclass hooks are kept here rather than thrown out
            // of run.
            fatalException = e
        } finally {
            // A failure while touching the task context is reported together with the fatal exception
            val result = runCatching { taskContext.javaClass }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    abstract fun cancelCompletedResult(takenState: Any?, cause: CancellationException)

    open fun getSuccessfulResult(state: Any?): Any? = state

    open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    abstract val delegate: Continuation<T>

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Does nothing when both are null; otherwise the finally failure is attached as suppressed
        // to the main one, and whichever exists is wrapped and reported through the delegate's
        // context.
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }

        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        CoroutineExceptionHandling.handleCoroutineException(delegate.context, reason)
    }
}
