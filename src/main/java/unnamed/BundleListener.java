/*
 * Single-method callback interface through which implementers receive a Bundle paired with a
 * String.
 */
package unnamed;

import android.os.Bundle;

public interface BundleListener {
    void onResult(Bundle bundle, String str);
}
