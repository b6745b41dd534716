/*
 * Carries one HTTP response: the status code, body bytes, a not-modified flag, and the headers
 * both as a list and as a map. The five-argument constructor takes both forms from the caller,
 * while the other builds the map from the list; headersToList turns a map into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class NetworkResponse {
    public final List allHeaders;
    public final byte[] data;
    public final boolean notModified;
    public final Map responseHeaders;
    public final int statusCode;

    public NetworkResponse(int statusCode2, byte[] data2, Map responseHeaders2, List allHeaders2, boolean notModified2) {
        this.statusCode = statusCode2;
        this.data = data2;
        this.responseHeaders = responseHeaders2;
        // The list is wrapped in an unmodifiable view; null stays null.
        this.allHeaders = allHeaders2 == null ? null : Collections.unmodifiableList(allHeaders2);
        this.notModified = notModified2;
    }

    /**
     * Null gives null and an empty map gives an empty list; entries come out in the map's
     * iteration order.
     */
    public static List headersToList(Map headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyList();
        }
        List allHeaders2 = new ArrayList(headers.size());
        for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
            allHeaders2.add(new HttpHeader((String) header.getKey(), (String) header.getValue()));
        }
        return allHeaders2;
    }

    /**
     * The long argument is accepted but not stored.
     */
    public NetworkResponse(int statusCode2, byte[] data2, boolean notModified2, long ignored, List allHeaders2) {
        this(statusCode2, data2, headerMap(allHeaders2), allHeaders2, notModified2);
    }

    // Builds a case-insensitive name-to-value map from the header list.
    private static Map headerMap(List headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyMap();
        }
        // Duplicate names collapse into one entry, where the later value wins but the first
        // spelling is kept: "Set-Cookie: a" followed by "set-cookie: b" leaves b under Set-Cookie.
        Map responseHeaders2 = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        Iterator it = headers.iterator();
        while (it.hasNext()) {
            HttpHeader header = (HttpHeader) it.next();
            responseHeaders2.put(header.name, header.value);
        }
        return responseHeaders2;
    }
}
