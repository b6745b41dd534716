/*
 * Holds an immutable cancellation flag and optional cause. When Future2.cancellationCausesEnabled
 * is set, both shared instances stay null and callers must construct their own; otherwise two
 * shared instances without a cause exist.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelState {
   public final boolean isCancelled;
   public final Throwable cause;
   public static CancelState notCancelled;
   public static CancelState cancelled;

   public CancelState(boolean isCancelled, CancellationException cause) {
      this.isCancelled = isCancelled;
      this.cause = cause;
   }

   static {
      if (Future2.cancellationCausesEnabled) {
         notCancelled = null;
         cancelled = null;
      } else {
         notCancelled = new CancelState(false, null);
         cancelled = new CancelState(true, null);
      }

   }
}
