/*
 * Resumes a suspended TaskHolder.execute call: stores the result, sets the sign bit of bitField,
 * and calls execute again on host with null arguments and itself.
 */
package unnamed;

public final class ContinuationWrapperAsync extends ContinuationImpl {
   public Object result;
   public int bitField;
   public final TaskHolder host;
   public Object state;
   public Object value;
   public TaskHolder owner;

   public ContinuationWrapperAsync(TaskHolder host, Continuation continuation) {
      super(continuation);
      this.host = host;
   }

   @Override
   public final Object resume(Object result) {
      this.result = result;
      this.bitField |= Integer.MIN_VALUE;
      return this.host.execute(null, null, this);
   }
}
