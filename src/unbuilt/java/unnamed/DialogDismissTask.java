/*
 * Timer task that, when it fires, closes a dialog, stops its timer and resets an optional
 * ProgressTracker.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

public final class DialogDismissTask extends TimerTask {
public final AlertDialog dialog;
public final Timer timer;
public final ProgressTracker callback;

public DialogDismissTask(final AlertDialog dialog, final Timer timer, final ProgressTracker callback) {
   this.dialog = dialog;
   this.timer = timer;
   this.callback = callback;
}

@Override
public final void run() {
   this.dialog.dismiss();
   // Cancelling the timer from inside run makes this the timer's last execution.
   this.timer.cancel();
   if (this.callback != null) {
      this.callback.reset();
   }

}
}
