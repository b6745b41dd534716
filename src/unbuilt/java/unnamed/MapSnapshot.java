/*
 * Copies the four maps of a ConfigHolder5 into new HashMaps, so later additions or removals on
 * either side don't affect the other. The copies are shallow, so keys and values are still shared.
 */
package unnamed;

import java.util.HashMap;

public final class MapSnapshot {
    public final HashMap ownerCopy;
    public final HashMap valuesCopy;
    public final HashMap cacheCopy;
    public final HashMap backingCopy;

    public MapSnapshot(ConfigHolder5 configHolder5) {
        this.ownerCopy = new HashMap((HashMap) configHolder5.owner);
        this.valuesCopy = new HashMap((HashMap) configHolder5.values);
        this.cacheCopy = new HashMap((HashMap) configHolder5.cache);
        this.backingCopy = new HashMap((HashMap) configHolder5.backing);
    }
}
