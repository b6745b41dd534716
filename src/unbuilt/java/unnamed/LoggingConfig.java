/*
 * Registers the default transform with Logger4 under key 3 when the class is first loaded and
 * exposes the same instance as LOGGER.
 */
package unnamed;

public abstract class LoggingConfig {

  public static final TripleTransform LOGGER;

  static {
    TripleTransform loggerImpl = DefaultTransform.INSTANCE;
    // Registration happens before LOGGER is assigned, so it runs exactly once, at class
    // initialization.
    Logger4.registerTransformer(3, loggerImpl);
    LOGGER = loggerImpl;
  }

}
