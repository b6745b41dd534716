/*
 * Gives each subclass instance its own insertion-ordered, raw-typed map.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class MapHolder {
   public final LinkedHashMap entries = new LinkedHashMap();
}
