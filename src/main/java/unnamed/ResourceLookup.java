/*
 * Looks up integer resource ids by name within a given Context.
 */
package unnamed;

import android.content.Context;

public interface ResourceLookup {
    int getResourceId(Context context, String name);

    int resolveResourceId(Context context, String name, boolean resolve);
}
