/*
 * Declares a ByteSource that can also read and write whole byte ranges, skip data, report its
 * position, length and bytes written, flush, and accept compression and level settings.
 */
package unnamed;

import java.io.IOException;

public interface ReadInput extends ByteSource {

    void readFully(byte[] buffer, int offset, int length) throws IOException;

    long getPosition();

    void flush();

    boolean skipFully(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;

    void writeFully(byte[] buffer, int offset, int length) throws IOException;

    long getLength();

    long getBytesWritten();

    boolean tryWriteFully(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;

    void setCompression(int compression) throws IOException;

    void setLevel(int level) throws IOException;
}
