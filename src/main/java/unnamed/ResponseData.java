/*
 * Mutable record of a response's key, attributes, payload, time range, offset, size and items,
 * whose attributes start as an empty map rather than null.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ResponseData {
    public String key;
    public Map attributes = Collections.emptyMap();
    public byte[] payload;
    public long startTime;
    public long endTime;
    public long offset;
    public long size;
    public List items;
}
