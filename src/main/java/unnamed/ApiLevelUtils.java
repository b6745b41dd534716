/*
 * Static wrappers for newer-API platform calls: process exit history and SDK extension versions.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class ApiLevelUtils {
    public static List getProcessExitReasons(ActivityManager am) {
        // Null package, pid 0 and limit 0 request all recorded exits of the calling package.
        return am.getHistoricalProcessExitReasons(null, 0, 0);
    }
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1_000_000);
    }
    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
