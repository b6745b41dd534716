/*
 * Checked exception built from an ErrorInfo, from another exception, or from nothing.
 */
package unnamed;

public final class WrappedException extends Exception {
  public WrappedException(ErrorInfo errorInfo) {
    super(errorInfo);
  }

  public WrappedException() {
  }

  public WrappedException(Exception e) {
    super(e);
  }
}
