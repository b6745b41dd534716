/*
 * Resumes a wrapped continuation with thread context installed around the call, and keeps a
 * per-thread record of a context and a saved value so that afterResume can restore it first. The
 * constructor adds EmptyContext2.INSTANCE to the context when it is absent. Unless the
 * continuation's context holds a DispatchedMarker under kindThree, the constructor also saves the
 * current thread state into that record. The finally block in afterResume calls
 * isThreadLocalValuePresent on the element found by findInterceptor to decide whether to restore
 * the context.
 */
package unnamed;

public final class CoroutineThreadLocalElement extends ThreadContextElementBase {
    public final ThreadLocal threadLocal = new ThreadLocal();
    private volatile boolean threadLocalIsSet;

    public CoroutineThreadLocalElement(ExecutionContext uCont, SuspendFrame safeCont) {
        super(
                safeCont,
                uCont.get(EmptyContext2.INSTANCE) == null
                        ? uCont.plus(EmptyContext2.INSTANCE)
                        : uCont);
        if (!(safeCont.getContext().get(TaggedFactory.kindThree)
                instanceof DispatchedMarker)) {
            Object oldValue = BaseService.updateThreadContext(uCont, null);
            BaseService.restoreThreadContext(uCont, oldValue);
            setThreadLocalContext(uCont, oldValue);
        }
    }

    public final boolean isThreadLocalValuePresent() {
        // Returns false only when a record was set at some point but this thread's record is
        // already gone; the record is cleared in either case.
        boolean wasRemoved = threadLocalIsSet && threadLocal.get() == null;
        threadLocal.remove();
        return !wasRemoved;
    }

    public final void setThreadLocalContext(ExecutionContext uCont, Object newState) {
        threadLocalIsSet = true;
        threadLocal.set(new ThreadLocalState(uCont, newState));
    }

    @Override
    public final void afterResume(Object result) {
        if (threadLocalIsSet) {
            ThreadLocalState state = (ThreadLocalState) threadLocal.get();
            if (state != null) {
                BaseService.restoreThreadContext((ExecutionContext) state.context, state.value);
            }
            threadLocal.remove();
        }
        Object actualResult = Checks.checkResult(result);
        Resumable box = this.continuation;
        ExecutionContext context = box.getContext();
        CoroutineThreadLocalElement frameCopy = null;
        Object oldValue = BaseService.updateThreadContext(context, null);
        // An element is looked up only when the update returned actual thread state.
        if (oldValue != BaseService.NO_THREAD_STATE) {
            frameCopy = MediaBoxParser.findInterceptor(box, context, oldValue);
        }
        try {
            this.continuation.resumeWith(actualResult);
        } finally {
            if (frameCopy == null || frameCopy.isThreadLocalValuePresent()) {
                BaseService.restoreThreadContext(context, oldValue);
            }
        }
    }
}
