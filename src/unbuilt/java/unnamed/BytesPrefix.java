package unnamed;

import java.util.Arrays;

/**
 * Keyed by the first 25 bytes while keeping the complete array.
 */
public final class BytesPrefix extends ByteKey {
    public final byte[] source;

    public BytesPrefix(byte[] bytes) {
        // Throws on null input. Arrays shorter than 25 bytes are zero-padded in the key.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.source = bytes;
    }

    @Override
    public final byte[] fullBytes() {
        return this.source;
    }
}
