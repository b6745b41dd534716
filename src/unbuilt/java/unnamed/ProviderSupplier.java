/*
 * Each get pulls a HeldValue from the HolderProvider given at construction and wraps it in a new
 * TaggedDelegate with tag 6.
 */
package unnamed;

public final class ProviderSupplier implements Provider4 {
   public final Provider2 provider;

   public ProviderSupplier(HolderProvider provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      HeldValue delegate = ((HolderProvider) this.provider).get();
      return new TaggedDelegate(delegate, 6);
   }
}
