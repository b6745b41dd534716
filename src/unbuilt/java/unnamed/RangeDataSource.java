/*
 * Presents a single byte stream built from two sources split at a fixed offset. Bytes before
 * endOffset come from upstream, and bytes from endOffset onward come from tailSource. The open
 * method splits the requested DataSpec into a head and a tail, opens whichever parts apply and
 * sums their lengths. The read method then drains the head until position reaches endOffset and
 * continues from the tail, so open must run before read. Both sources are closed together.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class RangeDataSource implements DataSource {
    public final long endOffset;
    public long position;
    public final DataSource tailSource;
    public final DataSource upstream;
    public Uri uri;

    /**
     * The size becomes the split offset, and positions below it are served by the first source.
     */
    public RangeDataSource(ByteArrayDataSource byteArrayDataSource, int size, DataSource newByteArrayDataSource) {
        this.upstream = byteArrayDataSource;
        this.endOffset = size;
        this.tailSource = newByteArrayDataSource;
    }

    @Override // unnamed.DataSource
    public final void addTransferListener(Applier applier) {
    }

    @Override // unnamed.DataSource
    public final void close() throws IOException {
        this.upstream.close();
        this.tailSource.close();
    }

    @Override // unnamed.DataSource
    public final Map getResponseHeaders() {
        return EmptyMaps.EMPTY;
    }

    @Override // unnamed.DataSource
    public final Uri getUri() {
        return this.uri;
    }

    @Override // unnamed.DataSource
    public final long open(DataSpec dataSpec) throws IOException {
        DataSpec headSpec;
        this.uri = dataSpec.uri;
        long length = dataSpec.length;
        long endOffset = this.endOffset;
        long position = dataSpec.position;
        if (position < endOffset) {
            // For example, with endOffset 100, position 40 and length 30, the head gets min(30,
            // 60) = 30 bytes, and because 40 + 30 does not pass 100, no tail is created.
            long headSpecLength = endOffset - position;
            if (length != -1) {
                headSpecLength = Math.min(length, headSpecLength);
            }
            headSpec = new DataSpec(dataSpec.uri, position, position, headSpecLength, 0);
        } else {
            headSpec = null;
        }
        long requestPosition = dataSpec.position;
        // With position 40 and length 80, the tail starts at max(100, 40) = 100 and gets min(80,
        // 120 - 100) = 20 bytes. A length of -1 (unknown) always opens an unbounded tail.
        DataSpec tailSpec = (length == -1 || requestPosition + length > endOffset) ? new DataSpec(dataSpec.uri, Math.max(endOffset, requestPosition), Math.max(endOffset, dataSpec.position), length != -1 ? Math.min(length, (dataSpec.position + length) - endOffset) : -1L, 0) : null;
        long headLength = headSpec != null ? this.upstream.open(headSpec) : 0L;
        long tailLength = tailSpec != null ? this.tailSource.open(tailSpec) : 0L;
        // This is the absolute offset that read compares against endOffset to decide which source
        // to use.
        this.position = dataSpec.position;
        // If either part reports an unknown length, the combined length is unknown as well.
        if (headLength == -1 || tailLength == -1) {
            return -1L;
        }
        return headLength + tailLength;
    }

    @Override // unnamed.DataSource
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        long position = this.position;
        long endOffset = this.endOffset;
        int bytesRead = 0;
        if (position < endOffset) {
            // Capping the head read at endOffset - position keeps upstream from being asked for
            // bytes past the split.
            int min = (int) Math.min(readLength, endOffset - position);
            int read = this.upstream.read(buffer, offset, min);
            bytesRead = 0 + read;
            this.position += read;
        }
        // Once the head is used up, the same call fills the rest of the buffer from the tail, so a
        // single read can span the split.
        if (this.position >= endOffset) {
            int tailRead = this.tailSource.read(buffer, offset + bytesRead, readLength - bytesRead);
            if (tailRead == -1) {
                // At the end of the tail, the method returns whatever the head supplied in this
                // call, or -1 if nothing was read.
                return bytesRead > 0 ? bytesRead : -1;
            }
            bytesRead += tailRead;
            this.position += tailRead;
        }
        return bytesRead;
    }
}
