/*
 * Provider whose mode picks what it builds from the supplier's value. Mode 0 treats that value as
 * a SetSource, has the MultiHandler produce a Set from it and checks the Set is non-null. Any
 * other mode treats it as an Executor and binds it to an adapter over the handler's component.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ProviderWrapper implements Provider4 {
   public final int mode;

   public final MultiHandler source;

   public final Provider2 supplier;

   public ProviderWrapper(MultiHandler source, DoubleCheckProvider supplier, int mode) {
      this.mode = mode;
      this.source = source;
      this.supplier = supplier;
   }

   @Override
   public final Object get() {
      Object result;
      switch (this.mode) {
         case 0:
            SetSource input = (SetSource)this.supplier.get();
            Set set = this.source.provideSet(input);
            AppUtils.checkNotNull(set);
            result = set;
            break;
         // The supplier's value must be an Executor here or the cast throws ClassCastException.
         default:
            Executor executor = (Executor)this.supplier.get();
            result = new ExecutorBinding(new ComponentAdapter((Component)this.source.component, 1), executor);
      }

      return result;
   }
}
