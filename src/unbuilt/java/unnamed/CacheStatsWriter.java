/*
 * Writes a CacheUsage to a ValueWriter as two long fields, using descriptors built once in the
 * static initializer before INSTANCE is published. encode writes startMillis under the
 * currentCacheSizeBytes descriptor, then endMillis under maxCacheSizeBytes, in that order.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheStatsWriter implements dc0 {
    public static final CacheStatsWriter INSTANCE;
    public static final du currentCacheSizeBytes;
    public static final du maxCacheSizeBytes;

    static {

        // Properties attached to each field descriptor
        var newMap = new HashMap<Class<?>, Object>();

        newMap.put(CacheStats.class, new ValueExtractor(1));
        // The properties are copied into a new map and wrapped unmodifiable, so the descriptor's
        // map cannot be changed through that wrapper.
        var field1 = new du("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(newMap)));

        var otherMap = new HashMap<Class<?>, Object>();

        otherMap.put(CacheStats.class, new ValueExtractor(2));
        var field2 = new du("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(otherMap)));

        currentCacheSizeBytes = field1;
        maxCacheSizeBytes = field2;
        INSTANCE = new CacheStatsWriter();
    }

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        // Both casts are unchecked, so arguments of any other type fail with ClassCastException.
        CacheUsage timeRange = (CacheUsage) o;
        ValueWriter writer = (ValueWriter) o1;
        writer.writeLong(currentCacheSizeBytes, timeRange.startMillis);
        writer.writeLong(maxCacheSizeBytes, timeRange.endMillis);
    }
}
