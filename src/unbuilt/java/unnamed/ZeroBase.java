/*
 * IOException-derived type whose constructor passes 0 to BaseIOException.
 */
package unnamed;

public final class ZeroBase extends BaseIOException {
  public ZeroBase() {
    super(0);
  }
}
