/*
 * Dialog click handler that turns the value in a shared AtomicInteger into a gesture setting on
 * the host's GestureSettings, then refreshes the host. The three ints come from the creator and
 * are compared against the current selection. The clicked index passed to onClick is not
 * consulted; only the AtomicInteger decides.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Applies the gesture picked in a dialog, then refreshes the host.
 */
public final class GestureChoiceListener implements DialogInterface.OnClickListener {
   public final AtomicInteger selection;
   public final int shakeValue;
   public final int ignoredValue;
   public final int flickValue;
   public final GestureOptions host;

   public GestureChoiceListener(GestureOptions host, AtomicInteger selection, int ignoredValue, int shakeValue, int flickValue) {
      this.host = host;
      this.selection = selection;
      this.ignoredValue = ignoredValue;
      this.shakeValue = shakeValue;
      this.flickValue = flickValue;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GestureOptions options = this.host;
      int color;
      GestureSettings dm;
      // A selection equal to ignoredValue leaves the settings untouched.
      if (this.selection.get() != this.ignoredValue) {
         color = this.selection.get();
         int shake = this.shakeValue;
         dm = options.settings;
         // Checked in order: shakeValue wins if it equals flickValue, and any other value selects
         // NONE.
         if (color == shake) {
            dm.setGesture(GestureType.SHAKE, true);
         } else if (this.selection.get() == this.flickValue) {
            dm.setGesture(GestureType.FLICK, true);
         } else {
            dm.setGesture(GestureType.NONE, true);
         }
      }

      // Refresh runs on every click, including the ignored case.
      options.refresh();
   }
}
