/*
 * Reports whether the app may post notifications. The constructor looks up the NotificationManager
 * once, and areNotificationsEnabled asks it directly on API 24 and above; on older releases it
 * queries the app-ops service through reflection instead.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * Checks whether the app is allowed to post notifications.
 */
public final class NotificationEnabledChecker {
    public final Context context;
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationEnabledChecker(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns true when posting is allowed, and also whenever the older-release lookup cannot be
     * carried out.
     */
    public final boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= 24) {
            return notificationManager.areNotificationsEnabled();
        }

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass;
        try {
            // Each of these members is looked up by name at runtime, so a release without them
            // throws, which is caught below.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                    int.class,
                    int.class,
                    String.class);
            Field opPostNotificationValue = appOpsClass
                    .getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the object passed to get is ignored and the op code itself
            // is read.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // The check is given the op code, the app's uid and its package name, and a mode of 0
            // counts as allowed.
            return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == 0);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
            // Any failure during reflection or the call reports notifications as enabled.
            return true;
        }

    }
}
