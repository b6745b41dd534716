/*
 * ParsedBuffer with two behaviours chosen by constructor: the no-argument form uses the tag "eof "
 * and type 1 and leaves the buffer alone, while the string form uses type 0 and skips every
 * remaining byte.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class EofBuffer extends ParsedBuffer {
    public final int type;

    public EofBuffer() {
        super("eof ");
        this.type = 1;
    }

    public EofBuffer(String str) {
        super(str);
        this.type = 0;
    }

    private final void discard(ByteBuffer byteBuffer) {
    }

    // Type 0 skips over the remaining bytes; other types leave the buffer untouched.
    @Override
    public final void parseBuffer(ByteBuffer byteBuffer) {
        switch (this.type) {
            case 0: {
                // Example: at position 10 with 6 bytes remaining, the position moves to 16, which
                // is the limit.
                int position = byteBuffer.position();
                ((Buffer) byteBuffer).position(byteBuffer.remaining() + position);
                return;
            }
            default:
                return;
        }
    }
}
