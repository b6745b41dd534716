/*
 * Mutable holder of per-job collections, two indexes, a last-run date, an enabled flag and a fixed
 * timeout. The collection references are final but their contents can change, and the constructor
 * only sets starting values, so lastRun starts null and enabled starts false.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class JobConfig {
    public final HashSet ids;
    public final Bundle extras;
    public final HashMap properties;
    public final HashSet tags;
    public final Bundle state;
    public final HashSet pending;
    public final ArrayList history;
    public final int timeoutMs;
    public int lastIndex;
    public int selectedIndex;
    public Date lastRun;
    public boolean enabled;

    public JobConfig() {
        this.ids = new HashSet();
        this.extras = new Bundle();
        this.properties = new HashMap();
        this.tags = new HashSet();
        this.state = new Bundle();
        this.pending = new HashSet();
        this.history = new ArrayList();
        // Both indexes start at -1, outside any valid list position, so 0 is a real position.
        this.lastIndex = -1;
        this.selectedIndex = -1;
        // The timeout is fixed at 60000 ms, which is 60 seconds, for every instance.
        this.timeoutMs = 60000;
    }
}
