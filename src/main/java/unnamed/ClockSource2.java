/*
 * Reads one of two clocks, chosen once by the constructor's type.
 */
package unnamed;

import android.os.SystemClock;

public final class ClockSource2 {
    public final int clockType;

    public ClockSource2(int i) {
        this.clockType = i;
    }

    public final long getTime() {
        // Type 0 gives elapsed time since boot, which wall-clock changes don't affect; any other
        // type gives wall-clock milliseconds.
        if (clockType != 0) {
            return System.currentTimeMillis();
        }
        return SystemClock.elapsedRealtime();
    }
}
