/*
 * Thin static wrappers over Context for finding the app data directory and for switching to, or
 * checking for, device-protected storage.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class StorageUtils {

    public static File getDataDir(Context appContext) {
        return appContext.getDataDir();
    }

    public static Context getDeviceProtectedContext(Context appContext) {
        return appContext.createDeviceProtectedStorageContext();
    }

    public static boolean isDeviceProtected(Context appContext) {
        return appContext.isDeviceProtectedStorage();
    }
}
