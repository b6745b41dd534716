/*
 * Wraps a buffered stream and counts how many bytes are read through it. The count sits beside a
 * fixed start offset that the caller supplies.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class CountingInputStream extends FilterInputStream {
    /**
     * Running total; end-of-stream results of -1 add nothing to it.
     */
    public long bytesRead;
    public final long startOffset;

    public CountingInputStream(BufferedInputStream inputStream, long startOffset) {
        super(inputStream);
        this.startOffset = startOffset;
    }

    @Override
    public final int read() throws IOException {
        int result = super.read();
        if (result != -1) {
            this.bytesRead++;
        }
        return result;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Adds the number of bytes the call actually returned, which can be fewer than length.
        int bytesRead = super.read(buffer, offset, length);
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }
}
