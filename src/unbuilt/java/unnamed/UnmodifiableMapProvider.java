/*
 * Keeps a read-only view of the given map for subclasses that implement get().
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class UnmodifiableMapProvider implements Provider4 {
    public final Map map;

    public UnmodifiableMapProvider(Map target) {
        map = Collections.unmodifiableMap(target);
    }
}
