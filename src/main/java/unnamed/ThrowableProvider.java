package unnamed;

/**
 * A provider which provides a {@link Throwable}.
 */
public abstract class ThrowableProvider {

  /**
   * Returns the throwable.
   */
  public abstract Throwable getThrowable();
}
