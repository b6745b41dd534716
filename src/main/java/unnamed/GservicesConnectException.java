/*
 * Checked exception with one fixed message and no cause.
 */
package unnamed;

public final class GservicesConnectException extends Exception {
   public GservicesConnectException() {
      super("Failed to connect to GservicesProvider");
   }
}
