/*
 * Runs factory.action with local as a single suspendable step. combine makes a fresh invoker bound
 * to the given completion and starts it. invokeSuspend returns either the action's result or
 * COROUTINE_SUSPENDED, and a later resume with label 1 hands back the delivered result after
 * checking it for failure.
 */
package unnamed

class SuspendInvoker(
    @JvmField val factory: ActionFactory,
    @JvmField val local: ActionArgument,
    completion: Continuation<Any?>?
) : LambdaContinuation(2, completion), PairMapper {

    // 0 before the action was started, 1 while waiting for its result
    @JvmField
    var label: Int = 0

    override fun combine(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (create(completion as Continuation<Any?>, scope) as SuspendInvoker).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return SuspendInvoker(factory, local, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            SuspendAction.throwOnFailure(outcome)
        } else {
            SuspendAction.throwOnFailure(outcome)
            val action = factory.action
            // The label is set before perform, so a resume that arrives while the action is
            // suspended lands in the label 1 branch.
            this.label = 1
            outcome = action.perform(local, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
