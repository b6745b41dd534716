/*
 * Value object pairing a user agent with a list of used dates, compared and hashed by both fields.
 * The constructor rejects a null userAgent with NullPointerException, while usedDates is stored as
 * given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult {
   public final String userAgent;
   public final List usedDates;

   public HeartBeatResult(String userAgent, ArrayList usedDates) {
      if(userAgent != null) {
         this.userAgent = userAgent;
         this.usedDates = usedDates;
      } else {
         throw new NullPointerException("Null userAgent");
      }
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      }
      if(o instanceof HeartBeatResult) {
         HeartBeatResult other = (HeartBeatResult)o;
         return this.userAgent.equals(other.userAgent) && this.usedDates.equals(other.usedDates);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Mixes both field hashes with the multiplier 1000003, so equal objects hash equally because
      // equals compares the same two fields.
      return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
   }

   @Override
   public final String toString() {
      return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
   }
}
