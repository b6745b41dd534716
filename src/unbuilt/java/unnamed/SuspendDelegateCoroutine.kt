/*
 * Asks the parser held by source to dispatch this continuation and hands back what it returns;
 * combine starts a fresh copy through create, and label tracks whether that parser call has begun.
 */
package unnamed

class SuspendDelegateCoroutine(source: MeasurementManagerFacade, completion: Continuation):SuspendLambda(2, completion), ResultContinuation<ConfigProvider, Continuation>  {
    val source = source
    override fun combine(immutableList: ConfigProvider, innerextensionAdd: Continuation): Any? {
        // The ConfigProvider reaches create as o, which ignores it, so only source and the
        // completion carry over.
        return (create(innerextensionAdd, immutableList) as SuspendDelegateCoroutine).invokeSuspend(Unit)
    }
    override fun create(completion: Continuation, o: Any?): Continuation {
        return SuspendDelegateCoroutine(source, completion)
    }
    // label 0 starts the parser call, label 1 resumes with its result
    override fun invokeSuspend(o:Any?): Any?{
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var localresult = o
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(localresult)
        } else {
            ResultChecks.throwOnFailure(localresult)
            val parser = source.parser
            // Label is set before the call so that a resume after suspension returns the resumed
            // value.
            this.label = 1
            localresult = parser.dispatchContinuation(this)
            // The suspension marker passes up unchanged so the caller waits.
            if (localresult === suspended) {
                return suspended
            }
        }
        return localresult
    }
    var label:Int = 0
}
