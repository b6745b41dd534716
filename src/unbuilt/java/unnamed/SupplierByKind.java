/*
 * Provider whose kind selects what it returns from source.secondary: kind 0 wraps the cache in a
 * KeyBinding on the main executor, and any other kind returns the cache as it is.
 */
package unnamed;

public final class SupplierByKind implements Provider4 {
   public final int kind;
   public final Dispatcher2 source;

   public SupplierByKind(Dispatcher2 source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      ConfigCache cache;
      switch(this.kind) {
      case 0:
         cache = (ConfigCache)this.source.secondary;
         // A null cache is replaced by a new DefaultConfigCache, so kind 0 never binds null; other
         // kinds may return null.
         return cache != null ? new KeyBinding(cache, AppExecutors.mainExecutor) : new KeyBinding(new DefaultConfigCache(), AppExecutors.mainExecutor);
      default:
         cache = (ConfigCache)this.source.secondary;
         return cache;
      }
   }
}
