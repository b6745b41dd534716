/*
 * Puts the stored gctId into the Bundle under "gct" and, only when deFlag is true, adds "de" with
 * the value "1".
 */
package unnamed;

import android.os.Bundle;

public final class BundleParamsWriter implements ValueCallback3 {
    public final String gctId;
    public final boolean deFlag;

    public BundleParamsWriter(String str, boolean z) {
        this.gctId = str;
        this.deFlag = z;
    }

    @Override // unnamed.ValueCallback3
    public final void onValue(Object obj) {
        // The value must be a Bundle, or the cast fails.
        Bundle bundle = (Bundle) obj;
        bundle.putString("gct", this.gctId);
        if (this.deFlag) {
            bundle.putString("de", "1");
        }
    }
}
