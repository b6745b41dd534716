/*
 * A two-step suspend block: convert builds a fresh instance on the given continuation and runs its
 * first step with Unit, while label records the step, 0 on entry and 1 after it.
 */
package unnamed

class StubSuspendCoroutine(completion: Continuation):SuspendLambda(1, completion), ResultContinuation1 {
    var label:Int = 0
    override fun convert(continuation: Any?): Any? {
        var suspendLambda = StubSuspendCoroutine(continuation as Continuation)
        val result = Unit
        suspendLambda.invokeSuspend(result)
        return result
    }
    // the first step always fails; only a resumed state returns Unit
    override fun invokeSuspend(o:Any?): Any?{
        val label = this.label
        if (label == 0) {
            ResultChecks.throwOnFailure(o)
            // Label moves to 1 before the throw, so a later resume on this instance takes the
            // label 1 branch.
            this.label = 1
            throw NullPointerException()
        }
        if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        ResultChecks.throwOnFailure(o)
        return Unit
    }
}
