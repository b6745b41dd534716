package unnamed;

public final class WrappedException extends Exception {
  /**
   * Checked exception built by passing an ErrorInfo straight to the superclass.
   */
  public WrappedException(ErrorInfo errorInfo) {
    super(errorInfo);
  }
}
