/*
 * Wraps a caller's HashMap as a public map, sharing it rather than copying it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ValueMapHolder {
    public final Map values;

    public ValueMapHolder(HashMap hashMap) {
        this.values = hashMap;
    }
}
