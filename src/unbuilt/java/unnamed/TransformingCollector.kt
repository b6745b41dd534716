/*
 * Acts as a collector step whose behavior depends on mode: it captures a value into a wrapper and
 * aborts collection, stores it into a holder's flow, or unwraps a result and forwards its content
 * to another transformer.
 */
package unnamed

class TransformingCollector(
    val target: Any,
    val mode: Int // 0 = capture and abort, 1 = store in holder, otherwise unwrap result and forward
) : Transformer3 {

    override suspend fun transform(value: Any?): Any? {
        when (mode) {
            0 -> {
                // Capture the emitted value, then abort collection.
                (target as ObjectWrapper).payload = value
                // The abort signal is built with this collector instance.
                throw AbortSignal(this)
            }
            1 -> {
                val stateFlow = (target as StateFlowHolder).flow
                stateFlow.set(value as SessionData2)
            }
            else -> {
                val result = value as Result
                // Stored failures are rethrown first, so a failed result never reaches the target.
                if (result is ThrowableHolder) throw result.cause
                if (result is FailureResult) throw result.exception

                // Only a value-holding result is forwarded; a default instance raises an internal
                // state error, and any other kind becomes DataStoreException(2, false).
                if (result !is ImmutableValueHolder) {
                    if (result is DefaultInstance) {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: " +
                                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                                        .toString()
                        )
                    }
                    throw DataStoreException(2, false)
                }
                val v = result.value
                (target as Transformer3).transform(v)
            }
        }
        // Each mode that does not throw returns Unit.
        return Unit
    }
}
