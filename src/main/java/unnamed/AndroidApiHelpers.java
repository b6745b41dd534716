/*
 * Static one-line helpers that call newer Android framework APIs on objects passed in: minimum
 * audio volume, JobInfo builder options, display cutout insets and layout mode, and a notification
 * action's semantic action. No method keeps any state.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class AndroidApiHelpers {

    public static int getMinStreamVolume(AudioManager manager) {
        // Stream type 3 is AudioManager.STREAM_MUSIC, so this returns that stream's minimum volume
        // index.
        return manager.getStreamMinVolume(3);
    }

    public static void enableImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest network) {
        builder.setRequiredNetwork(network);
    }

    public static void fetchSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int value) {
        layoutParams.layoutInDisplayCutoutMode = value;
    }

    public static void setSemanticActionNone(Notification.Action.Builder builder) {
        builder.setSemanticAction(0);
    }
}
