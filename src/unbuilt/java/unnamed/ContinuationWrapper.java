/*
 * Resumes a suspended ValueChain call: stores the result, sets the sign bit of bitField, and
 * re-enters ValueChain.invoke with itself as continuation.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationImpl {
   public Object result;
   public int bitField;
   public final ValueChain owner;

   public ContinuationWrapper(ValueChain owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object resume(Object result) {
      this.result = result;
      this.bitField |= Integer.MIN_VALUE;
      return ValueChain.invoke(this.owner, this);
   }
}
