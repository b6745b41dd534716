/*
 * Holds parse state for a stream: a position, version numbers, a stack of pending elements and an
 * 8-byte scratch buffer used to assemble big-endian integers.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

public final class ScratchReader {
    public long position;
    public int majorVersion;
    public int minorVersion;
    public final byte[] scratch = new byte[8];
    public final ArrayDeque pendingElements = new ArrayDeque();
    public PathEditHelper currentElement;
    public final LengthReader reader = new LengthReader(0);

    public final long readBigEndianLong(m31 input, int length) throws IOException {
        byte[] buffer = this.scratch;
        input.package_(buffer, 0, length, false);
        long value = 0L;
        // Masking with 255 keeps each byte unsigned, so bytes 0x01, 0x02 give 258; length must not
        // exceed the 8-byte scratch buffer.
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (buffer[i] & 255);
        }
        return value;
    }
}
