/*
 * Pipeline step whose transform applies the Mapper to the input and whose onSuccess stores the
 * outcome as the result.
 */
package unnamed;

public final class FunctionStep extends AbstractFutureTask {
   public FunctionStep(b60 future, Mapper function) {
      super(future, function);
   }

   @Override
   public final Object transform(Object function, Object input) {
      return ((Mapper)function).apply(input);
   }

   @Override
   public final void onSuccess(Object result) {
      this.setResult(result);
   }
}
