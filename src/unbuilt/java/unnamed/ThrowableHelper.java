/*
 * Attaches one throwable to another as suppressed through a reflected method and rethrows any
 * failure unchecked; create returns a new ThreadRandomProvider.
 */
package unnamed;

import java.lang.reflect.Method;

public class ThrowableHelper {

  public ConfigSource create() {
    return new ThreadRandomProvider();
  }

  public void addSuppressedSafely(Throwable e, Throwable suppressed) {
    try {
      ArgChecks.checkNotNull(e, "cause");
      ArgChecks.checkNotNull(suppressed, "exception");
      Method extractedMethod = ThrowableMethods.addSuppressedMethod;
      // When no method was found, nothing is attached and no error is raised.
      if (extractedMethod != null) {
        extractedMethod.invoke(e, new Object[]{suppressed});
      }
    } catch (Throwable thrown) {
      // Reflection wraps errors from the invoked method in InvocationTargetException, which is
      // rethrown as is.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
