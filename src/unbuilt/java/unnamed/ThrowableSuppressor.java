/*
 * Attaches one throwable to another as suppressed after checking both for null.
 * Throwable.addSuppressed is used unless a known SDK level is below 19, in which case the
 * superclass path runs.
 */
package unnamed;

public class ThrowableSuppressor extends ThrowableHelper {

  @Override
  final public void addSuppressedSafely(Throwable cause, Throwable exception) {
    ArgChecks.checkNotNull(cause, "cause");
    ArgChecks.checkNotNull(exception, "exception");
    Integer sdkInt = AndroidSdkInt.sdkInt;
    if (sdkInt != null && sdkInt < 19) {
      super.addSuppressedSafely(cause, exception);
    } else {
      cause.addSuppressed(exception);
    }
  }
}
