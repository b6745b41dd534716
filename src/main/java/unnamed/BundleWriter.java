/*
 * Declares one operation that writes a string into an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleWriter {
    void putString(Bundle bundle, String string);
}
