/*
 * Holds timestamped entries oldest first and drops those at least windowMillis old from the front,
 * counting each drop in the shared stats.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Keeps timestamped entries and evicts those older than {@link #windowMillis} ms.
 */
public final class SlidingWindowLimiter {
    public final LinkedList<WindowEntry> timestamps = new LinkedList();
    public final int maxCount;
    public final int windowMillis;
    public final WindowStats stats;

  public SlidingWindowLimiter(int maxCount, int windowMillis) {
        this.maxCount = maxCount;
        this.windowMillis = windowMillis;
        this.stats = new WindowStats();
    }

  public final void evictExpired() {
    while (!this.timestamps.isEmpty()) {
      WindowEntry peek = (WindowEntry) this.timestamps.getFirst();
      // The scan stops at the first entry younger than the window, so later entries are not
      // checked; with windowMillis 1000, an entry 999 ms old stops the loop while one 1000 ms old
      // is evicted.
      if (System.currentTimeMillis() - peek.timestamp < this.windowMillis) {
        return;
      }
      WindowStats windowStats = this.stats;
      windowStats.evicted++;
      windowStats.counter.count++;
      this.timestamps.remove();
    }
  }
}
