/*
 * Describes an immutable request for a range of data at a uri: where it starts, how long it is,
 * extra flags and request headers. Its constructors check the position and length arguments before
 * storing them.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {
    public static final int FLAGS_NONE = 0;

    /**
     * The requested uri.
     */
    public final Uri uri;

    /**
     * The request headers, held in an unmodifiable copy.
     */
    public final Map<String, String> httpRequestHeaders;

    /**
     * The position of the data.
     */
    public final long position;

    /**
     * The position plus the offset given to the constructor.
     */
    public final long limit;

    /**
     * The length of the data, or -1 if unset.
     */
    public final long length;

    /**
     * The flags of the request.
     */
    public final int flags;

    static {
        ModuleRegistry.register("media3.datasource");
    }

    public DataSpec(Uri uri, long absolutePosition, long position, long length, int flags) {
        // Passes absolutePosition minus position as the offset, so the main constructor adds
        // position back: absolutePosition 100 and position 40 give offset 60 and limit 100.
        this(uri, absolutePosition - position, Collections.<String, String>emptyMap(), position, length, flags);
    }

    @Override
    public final String toString() {
        String uriString = String.valueOf(this.uri);
        long position = this.position;
        long length = this.length;
        int flags = this.flags;
        StringBuilder sb = new StringBuilder("DataSpec[GET ");
        sb.append(uriString);
        sb.append(", ");
        sb.append(position);
        sb.append(", ");
        sb.append(length);
        sb.append(", null, ");
        // Headers are not printed; a literal null sits between length and flags, and
        // oj.appendAndBuild receives the builder, the flags and the closing bracket.
        return oj.appendAndBuild(sb, flags, "]");
    }

    public DataSpec(Uri uri, long absolutePosition, Map<String, String> map, long position, long length, int flags) {
        long absolute = absolutePosition + position;
        boolean valid = true;
        sh3.checkArgument(absolute >= 0);
        sh3.checkArgument(position >= 0);
        // Length must be positive or exactly -1 for unset, so 0 or -5 fail the check.
        if (length <= 0 && length != -1) {
            valid = false;
        }
        sh3.checkArgument(valid);
        this.uri = uri;
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(map));
        this.position = position;
        this.limit = absolute;
        this.length = length;
        this.flags = flags;
    }
}
