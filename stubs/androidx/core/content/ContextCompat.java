/*
 * Stand-in for androidx.core's ContextCompat (an AAR this build can't reach): only the
 * permission check that the app calls, answered by the framework for this process.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {

    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
