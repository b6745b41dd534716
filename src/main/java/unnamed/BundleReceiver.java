/*
 * Callback interface that receives a named message with a string value and a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleReceiver {
    void onMessage(String adUnitId, String value, Bundle bundle);
}
