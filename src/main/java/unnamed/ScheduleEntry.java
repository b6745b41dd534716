/*
 * Holds, in final fields set once by the constructor, a list of items with a Permutation, a count
 * and a timestamp; the static getTimestamp reads the timestamp of a given entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleEntry {
   public final List items;
   public final Permutation clock;
   public final int count;
   public final long timestamp;

   public ScheduleEntry(ArrayList value, Permutation lineReader, int subscriptionSource, long index) {
      this.items = value;
      this.clock = lineReader;
      this.count = subscriptionSource;
      this.timestamp = index;
   }

   public static long getTimestamp(ScheduleEntry entry) {
      return entry.timestamp;
   }
}
