/*
 * Each get call casts the wrapped provider to ContextHolder3, reads its Context and wraps it in a
 * new AppContextHolder; a provider of any other type fails the cast.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderSupplier implements Provider4 {
   public final Provider2 provider;

   public ContextProviderSupplier(Provider2 provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      Context context = ((ContextHolder3) this.provider).getContext();
      return new AppContextHolder(context);
   }
}
