/*
 * Callback that receives a long, a Bundle and two strings for each event.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback2 {
    void onBundleEvent(long j, Bundle bundle, String str, String str2);
}
