/*
 * Holds suspension state for a call into runner; invokeSuspend records the result, sets label's
 * sign bit while keeping its lower bits, and calls runner.resume with this continuation.
 */
package unnamed;

public final class ResumableFuture extends ContinuationImpl
{
  public ValueWrapper wrapper;
  public ResultSlot resultSlot;
  public Object result;
  public int label;
  public Object array;
  public Object spilledLocal;
  public Object spilledValue;
  public final ContinuationRunner runner;

  public ResumableFuture(ContinuationRunner receiver, Continuation continuation)
  {
    super(continuation);
    this.runner = receiver;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    this.label |= (Integer.MIN_VALUE);
    return this.runner.resume(null, this);
  }
}
