/*
 * Supplies the configured name of the AdStorage2 taken from the wrapped provider, checking it
 * through AppUtils.checkNotNull before returning it.
 */
package unnamed;

public final class LibraryNameSupplier implements Provider4 {
   public final Provider2 supplier;

   public LibraryNameSupplier(DoubleCheckProvider supplier) {
      this.supplier = supplier;
   }

   @Override
   public final Object get() {
      String name = ((AdStorage2)this.supplier.get()).config.name;
      AppUtils.checkNotNull(name);
      return name;
   }
}
