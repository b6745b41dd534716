/*
 * Wraps a Context in ContextHolder. Checks rejects a null context, but only after the superclass
 * constructor has already run.
 */
package unnamed;

import android.content.Context;

public final class ContextHolderView extends ContextHolder {
   public ContextHolderView(Context context) {
      super(context);
      Checks.checkNotNull(context, "Context cannot be null");
   }
}
