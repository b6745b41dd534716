/*
 * Checked exception that carries an integer error code beside its message.
 */
package unnamed;

public final class ErrorWithCode extends Exception {
   public final int errorCode;

   public ErrorWithCode(String message, int code) {
      super(message);
      errorCode = code;
   }
}
