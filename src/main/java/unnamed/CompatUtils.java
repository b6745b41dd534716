/*
 * Static helpers that each forward a single call to an Android framework API, taking the target
 * object as the first argument. The class keeps no state, so the calls can be made in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.StrictMode;
import android.os.UserManager;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public abstract class CompatUtils {
    /**
     * Returns the result of checkSelfPermission: PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED for the calling package.
     */
    public static int hasUpdateDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void applyPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void applyMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static void isCleartextPermitted(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    /**
     * Looks up the service by class and returns it as Object, so callers must cast it to
     * UserManager.
     */
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void requestRuntimePermissions(Activity activity, String[] permissions) {
        // The fixed request code is passed back to the activity's onRequestPermissionsResult,
        // where it identifies the answer to this request.
        activity.requestPermissions(permissions, 12345);
    }
}
