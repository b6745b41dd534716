package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

/**
 * WakeLock helper. Provides static methods to instantiate wake locks.
 */
public abstract class WakeLockHelper {
    public static final String TAG = WorkLogger.createTag("WakeLocks");

    /**
     * All wake locks created through this class, mapped to their tags.
     */
    public static final WeakHashMap wakeLockTags = new WeakHashMap();

    /**
     * Returns a new partial wake lock tagged with "WorkManager: " and the given name.
     */
    public static PowerManager.WakeLock newWakeLock(Context context, String str) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
        // The capacity is only a starting size; the builder grows to fit the prefix.
        StringBuilder sb = new StringBuilder(str.length());
        sb.append("WorkManager: ");
        sb.append(str);
        String sb2 = sb.toString();
        // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU on while the screen may turn off.
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, sb2);
        WeakHashMap weakHashMap = wakeLockTags;
        // WeakHashMap is not thread-safe; an entry drops once its lock is no longer reachable.
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, sb2);
        }
        return newWakeLock;
    }
}
