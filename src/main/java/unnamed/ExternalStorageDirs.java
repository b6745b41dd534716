/*
 * Static pass-throughs to the Context calls that list the app's external files, cache and OBB
 * directories, with one entry per storage volume.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class ExternalStorageDirs {
    public static File[] getExternalFilesDirs(Context context, String name) {
        return context.getExternalFilesDirs(name);
    }

    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }

    public static File[] getObbDirs(Context context) {
        return context.getObbDirs();
    }
}
