/*
 * Static pass-throughs to the Android platform that map a permission to its app-op name, fetch a
 * typed system service, and note proxy app-ops in throwing and non-throwing forms.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public abstract class AppOps2 {
    public static String toOp(String str) {
        return AppOpsManager.permissionToOp(str);
    }

    public static <T> T getService(Context context, Class<T> cls) {
        return context.getSystemService(cls);
    }

    public static int noteProxy(AppOpsManager appOpsManager, String str, String str2) {
        return appOpsManager.noteProxyOp(str, str2);
    }

    public static int noteProxyNoThrow(AppOpsManager appOpsManager, String str, String str2) {
        return appOpsManager.noteProxyOpNoThrow(str, str2);
    }
}
