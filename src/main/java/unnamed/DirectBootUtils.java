package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

public abstract class DirectBootUtils {

  /**
   * Volatile so the unlocked check outside the lock sees a value set by another thread.
   */
  public static volatile boolean unlocked = !isDirectBootSupported();
  public static UserManager userManager = null;

  /**
   * Checks if the user is unlocked. On devices that do not have direct boot, this value is always
   * {@code true}.
   */
  public static boolean isUserUnlocked(Context context) {
    if (unlocked) {
      return true;
    }
    boolean currentlyUnlocked = false;
    // Checked again under the lock, because another thread may have unlocked meanwhile.
    synchronized (DirectBootUtils.class) {
      if (unlocked) {
        return true;
      }
      // A NullPointerException from UserManager drops the cached manager, and the second attempt
      // fetches a fresh one.
      for (int attempt = 1; attempt <= 2; attempt++) {
        if (userManager == null) {
          userManager = (UserManager) CompatUtils.getUserManager(context);
        }
        if (userManager == null) {
          // With no UserManager available, the user is treated as unlocked.
          currentlyUnlocked = true;
          break;
        } else {
          try {
            currentlyUnlocked =
                userManager.isUserUnlocked() || !userManager.isUserRunning(Process.myUserHandle());
            break;
          } catch (NullPointerException e) {
            Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
            userManager = null;
          }
        }
      }
      // Unlocking is cached for good, so the manager is no longer needed.
      if (currentlyUnlocked) {
        userManager = null;
        unlocked = true;
      }
    }
    return currentlyUnlocked;
  }

  /** Returns true if the device is running api level 24+. */
  public static boolean isDirectBootSupported() {
    return Build.VERSION.SDK_INT >= 24;
  }
}
