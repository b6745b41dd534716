/*
 * Singleton supplier that wraps a SettingsFactory in a Lazy and, on each get, returns that Lazy's
 * value cast to SettingsStore.
 */
package unnamed;

public final class ServiceSupplier implements Supplier {

  public final Lazy lazyValue;

  public ServiceSupplier() {
    SettingsFactory factory = new SettingsFactory();
    lazyValue = new Lazy(factory);
  }

  public static final ServiceSupplier INSTANCE = new ServiceSupplier();

  @Override
  public final Object get() {
    return (SettingsStore) lazyValue.value;
  }

}
