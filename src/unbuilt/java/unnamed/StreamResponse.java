/*
 * Immutable result holding an input stream together with its encrypted, compressed and cached
 * flags and its content length.
 */
package unnamed;

import java.io.InputStream;

public final class StreamResponse {
    public final InputStream stream;
    public final boolean isEncrypted;
    public final boolean isCompressed;
    public final long contentLength;
    public final boolean isCached;

    /**
     * The StreamSource argument is stored in the InputStream field, and length becomes
     * contentLength.
     */
    public StreamResponse(StreamSource stream, boolean isEncrypted, boolean isCompressed, long length, boolean isCached) {
        this.stream = stream;
        this.isCompressed = isCompressed;
        this.isEncrypted = isEncrypted;
        this.contentLength = length;
        this.isCached = isCached;
    }
}
