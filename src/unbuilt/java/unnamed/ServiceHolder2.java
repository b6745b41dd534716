package unnamed;

public final class ServiceHolder2 implements InstanceSupplier {
  public static final ServiceHolder2 INSTANCE = new ServiceHolder2();
  public final LazyValue holder;

  public ServiceHolder2() {
    ServiceFactory6 factory = new ServiceFactory6();
    this.holder = new LazyValue(factory);
  }

  /** Reads the held Service2 and fails if it is null. */
  public static void warmUp() {
    ((Service2) INSTANCE.get()).getClass();
  }

  @Override
  public final Object get() {
    return (Service2) this.holder.value;
  }
}
