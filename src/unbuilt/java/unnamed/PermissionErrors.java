/*
 * Reports a Throwable as a permission failure only when it is an errno exception carrying EACCES;
 * any other throwable gives false.
 */
package unnamed;

import android.system.OsConstants;

public abstract class PermissionErrors {
    private static boolean hasAccessDeniedErrno(Throwable e) {
        if (!ErrorUtils.isErrnoException(e)) {
            return false;
        }
        return ErrorUtils.getErrno(ErrorUtils.toErrnoException(e)) == OsConstants.EACCES;
    }

    public static boolean isPermissionDenied(Throwable e) {
        return hasAccessDeniedErrno(e);
    }
}
