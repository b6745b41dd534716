/*
 * Holds one process-wide boolean, starting false, that any thread can read or switch atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {
   public static final AtomicBoolean flag = new AtomicBoolean(false);
}
