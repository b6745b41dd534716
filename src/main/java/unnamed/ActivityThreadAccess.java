/*
 * Resolves, once at class load, reflective handles to hidden framework members: the ActivityThread
 * class, an Activity's main-thread and token fields, two overloads of performStopActivity and, on
 * some API levels, requestRelaunchActivity. Every lookup sits in a try that catches Throwable, and
 * a failed lookup leaves its handle null, so callers must null-check each one before use. Each
 * handle found is made accessible before it is stored. MAIN_HANDLER is bound to the main looper,
 * so work posted to it runs on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public abstract class ActivityThreadAccess
{
    public static final Class activityThreadClass;
    public static final Field mainThreadField;
    public static final Handler MAIN_HANDLER;
    public static final Method performStopActivity;
    public static final Method performStopActivityWithReason;
    public static final Method requestRelaunchActivity;
    public static final Field tokenField;
    
    static {
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
        Class<?> forName = null;
        try {
            // Catching Throwable also covers linkage errors, so a missing class leaves
            // activityThreadClass null instead of failing class initialization.
            forName = Class.forName("android.app.ActivityThread");
        }
        catch (final Throwable t) {}
        activityThreadClass = forName;
        Field field;
        try {
            (field = Activity.class.getDeclaredField("mMainThread")).setAccessible(true);
        }
        catch (final Throwable t2) {
            field = null;
        }
        mainThreadField = field;
        Field field2;
        try {
            (field2 = Activity.class.getDeclaredField("mToken")).setAccessible(true);
        }
        catch (final Throwable t3) {
            field2 = null;
        }
        tokenField = field2;
        Method declaredMethod;
        // Both performStopActivity lookups depend on the class lookup above; when it is null they
        // are skipped and stay null.
        if ((forName = ActivityThreadAccess.activityThreadClass) != null) {
            try {
                (declaredMethod = forName.getDeclaredMethod("performStopActivity", IBinder.class, Boolean.TYPE, String.class)).setAccessible(true);
            }
            catch (final Throwable t4) {
                declaredMethod = null;
            }
        }
        else {
            declaredMethod = null;
        }
        // This handle matches the overload taking a token, a boolean and a String; the next
        // matches the two-argument overload, and either may be found without the other.
        performStopActivityWithReason = declaredMethod;
        Method declaredMethod2;
        if ((forName = ActivityThreadAccess.activityThreadClass) != null) {
            try {
                (declaredMethod2 = forName.getDeclaredMethod("performStopActivity", IBinder.class, Boolean.TYPE)).setAccessible(true);
            }
            catch (final Throwable t5) {
                declaredMethod2 = null;
            }
        }
        else {
            declaredMethod2 = null;
        }
        performStopActivity = declaredMethod2;
        Method method = null;
        forName = ActivityThreadAccess.activityThreadClass;
        final int sdk_INT = Build.VERSION.SDK_INT;
        // Looked up on API 26 and 27 only.
        if ((sdk_INT == 26 || sdk_INT == 27) && forName != null) {
            try {
                final Method declaredMethod3 = forName.getDeclaredMethod("requestRelaunchActivity", new Class[] { IBinder.class, List.class, List.class, Integer.TYPE, Boolean.TYPE, Configuration.class, Configuration.class, Boolean.TYPE, Boolean.TYPE });
                declaredMethod3.setAccessible(true);
                method = declaredMethod3;
            }
            catch (final Throwable t6) {}
        }
        // Null on every other API level, when the class is missing, or when the nine-parameter
        // signature is not found.
        requestRelaunchActivity = method;
    }
}
