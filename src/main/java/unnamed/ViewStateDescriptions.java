/*
 * Static helpers that forward to a View's own accessibility state description setter and getter.
 */
package unnamed;

import android.view.View;

public abstract class ViewStateDescriptions {
   public static void setStateDescription(View view, CharSequence description) {
      view.setStateDescription(description);
   }

   public static CharSequence getStateDescription(View view) {
      return view.getStateDescription();
   }
}
