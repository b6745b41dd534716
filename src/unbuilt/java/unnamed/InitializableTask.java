/*
 * Base for statements that count each construction on a LoggerConfig and run a subclass's
 * doInitialize from initialize. checkInitialized throws until the initialized flag is set.
 */
package unnamed;

public abstract class InitializableTask extends BaseStatement {
  public boolean initialized;

  /**
   * Raises initCount once per instance; the config field must hold a LoggerConfig, or the cast
   * throws.
   */
  public InitializableTask(LoggerConfig config) {
    super(config);
    ((LoggerConfig) this.config).initCount++;
  }

  /**
   * A second call after the flag is set throws before doInitialize runs.
   */
  public final void initialize() {
    if (this.initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    if (!doInitialize()) {
      ((LoggerConfig) this.config).failureCount.incrementAndGet();
      this.initialized = true;
    }
  }

  public final void checkInitialized() {
    if (!this.initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }

  public abstract boolean doInitialize();
}
