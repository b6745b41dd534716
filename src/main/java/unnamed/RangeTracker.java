/*
 * Tracks a min/max range whose latest update is kept raw while sentinel values leave the current
 * bounds alone.
 */
package unnamed;

public final class RangeTracker {
   public int minValue = 0;
   public int maxValue = 0;
   public int pendingMin = Integer.MIN_VALUE;
   public int pendingMax = Integer.MIN_VALUE;
   public int lowerBound = 0;
   public int upperBound = 0;
   public boolean reversed = false;
   public boolean updated = false;

   /**
    * Integer.MIN_VALUE in either argument means "no change" for that bound. When reversed, the
    * arguments swap roles: update(5, 9) gives minValue 9 and maxValue 5.
    */
   public final void update(int newMin, int newMax) {
      // The pending fields keep the raw arguments, sentinels included, before any swapping.
      pendingMin = newMin;
      pendingMax = newMax;
      updated = true;
      if (reversed) {
         if (newMax != Integer.MIN_VALUE) {
            minValue = newMax;
         }

         if (newMin != Integer.MIN_VALUE) {
            maxValue = newMin;
         }
      } else {
         if (newMin != Integer.MIN_VALUE) {
            minValue = newMin;
         }

         if (newMax != Integer.MIN_VALUE) {
            maxValue = newMax;
         }
      }

   }
}
