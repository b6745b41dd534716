/*
 * Handler that, on message 1, rechecks Play services availability for the application context.
 * When the status is one it handles, it posts an error notification with a resolution
 * PendingIntent; any other message is logged and dropped.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiAvailabilityHandler extends KindedHandler {
    public final PlayServicesAvailability availability;
    public final Context appContext;

    public ApiAvailabilityHandler(PlayServicesAvailability availability, Context context) {
        // Runs on the creating thread's Looper, or on the main Looper when that thread has none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0, false);
        this.availability = availability;
        // Keeps the application context rather than the context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            StringBuilder sb = new StringBuilder(50);
            sb.append("Don't know how to handle this message: ");
            sb.append(what);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        int requiredVersion = StorageUtil.requiredVersion;
        Context applicationContext = this.appContext;
        PlayServicesAvailability availability = this.availability;
        int status = availability.getAvailabilityStatus(applicationContext, requiredVersion);
        int versionCode = PlayServicesConstants.versionCode;
        // Only statuses 1, 2, 3 and 9 lead to a notification; any other status does nothing.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent resolution = availability.getErrorResolutionIntent(status, applicationContext, "n");
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, OR'd into the shared base flags;
            // with no resolution intent the notification gets a null PendingIntent.
            availability.showErrorNotification(applicationContext, status, resolution == null ? null : PendingIntent.getActivity(applicationContext, 0, resolution, PendingIntentFlags.baseFlags | 134217728));
        }
    }
}
