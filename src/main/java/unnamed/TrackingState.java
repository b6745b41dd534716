/*
 * Mutable holder of a counter, a map, an id and a timestamp.
 */
package unnamed;

import java.util.HashMap;

public final class TrackingState {
   public int count = 0;
   public HashMap values = new HashMap();
   public String id = "";
   public long timestamp = -1L;
}
