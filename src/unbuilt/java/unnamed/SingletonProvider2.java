/*
 * One shared instance whose get returns the value held in a dq0 built around a new
 * ProviderFlagsImpl, cast to ProviderFlags.
 */
package unnamed;

public final class SingletonProvider2 implements aq0 {
   public final dq0 lazyValue;
   public static final SingletonProvider2 instance = new SingletonProvider2();

   public SingletonProvider2() {
      ProviderFlagsImpl flags = new ProviderFlagsImpl();
      this.lazyValue = new dq0(flags);
   }

   @Override
   public final Object get() {
      return (ProviderFlags) this.lazyValue.class_;
   }
}
