/*
 * Provider that fetches a FeatureFlags2 from the wrapped supplier, checks it is non-null, then
 * returns it.
 */
package unnamed;

public final class FutureValueProvider implements Provider4 {

   public final Provider2 supplier;

   public FutureValueProvider(DoubleCheckProvider supplier) {
      this.supplier = supplier;
   }

   @Override
   public final Object get() {
      FeatureFlags2 flags = (FeatureFlags2)this.supplier.get();
      AppUtils.checkNotNull(flags);
      return flags;
   }
}
