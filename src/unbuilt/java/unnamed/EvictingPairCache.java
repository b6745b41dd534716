package unnamed;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EvictingPairCache extends LinkedHashMap {
    public final Snapshot2 cache;

    public EvictingPairCache(Snapshot2 cache) {
        super();
        this.cache = cache;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        synchronized (cache) {
            int mapSize = size();
            if (mapSize <= cache.maxSize) {
                return false;
            }

            // Over the limit: record the eldest entry as evicted.
            cache.evictedEntries.add(new Pair<>((String) eldest.getKey(), (String) ((Pair) eldest.getValue()).second));

            // Check if cache is still over size, if so we will evict the eldest key
            return size() > cache.maxSize;
        }
    }
}
