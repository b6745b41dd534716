/*
 * Writes a LogSourceMetrics object to a ValueWriter as two named fields, logSource and
 * logEventDropped. Each field descriptor carries an unmodifiable map, keyed by CacheStats.class,
 * holding a ValueExtractor numbered 1 or 2.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogEventEncoder implements ValueEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldInfo LOG_SOURCE;
    public static final FieldInfo LOG_EVENT_DROPPED;

    static {
        ValueExtractor extractor = new ValueExtractor(1);
        HashMap hashMap = new HashMap();
        hashMap.put(CacheStats.class, extractor);
        // The map is copied and then wrapped as unmodifiable, so the descriptor's contents no
        // longer depend on hashMap.
        LOG_SOURCE = new FieldInfo("logSource", Collections.unmodifiableMap(new HashMap(hashMap)));
        ValueExtractor extractor2 = new ValueExtractor(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(CacheStats.class, extractor2);
        LOG_EVENT_DROPPED = new FieldInfo("logEventDropped", Collections.unmodifiableMap(new HashMap(hashMap2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogSourceMetrics metrics = (LogSourceMetrics) obj;
        ValueWriter writer = (ValueWriter) obj2;
        String str = metrics.logSource;
        // Fields are written in a fixed order: the source name first, then metrics.eventsDropped.
        writer.writeObject(LOG_SOURCE, str);
        writer.writeObject(LOG_EVENT_DROPPED, metrics.eventsDropped);
    }
}
