/*
 * Callback that stores its string list in the Bundle it receives, choosing the key by type.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundleListWriter implements ValueCallback3 {
    public final int type;
    public final ArrayList names;

    public BundleListWriter(int i, ArrayList arrayList) {
        this.type = i;
        this.names = arrayList;
    }

    @Override // unnamed.ValueCallback3
    public final void onValue(Object obj) {
        // Type 0 writes the list under "ad_types"; every other type, for example 1, writes it
        // under "android_permissions".
        switch (this.type) {
            case 0:
                ((Bundle) obj).putStringArrayList("ad_types", this.names);
                break;
            default:
                ((Bundle) obj).putStringArrayList("android_permissions", this.names);
                break;
        }
    }
}
