/*
 * Coroutine base that adds ValueProducer to AbstractCoroutine; the constructor passes both
 * arguments through unchanged.
 */
package unnamed;

public class TimedCallbackBase extends AbstractCoroutine implements ValueProducer {
   public TimedCallbackBase(CoroutineContext parentContext, boolean active) {
      super(parentContext, active);
   }
}
