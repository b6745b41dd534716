/*
 * Produces 64-byte keystream blocks from a 32-byte key and a block index, with subclasses
 * supplying the state layout through transform and nonceLength. keystreamBlock builds the 16-word
 * state, runs the rounds on a copy, adds the untouched state back and serializes the sums. The
 * class also declares zig-zag decoders and abstract reader, field and position accessors for
 * subclasses to implement.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

public abstract class ChaCha20Cipher {

    public int counter;
    public Object keyState;

    public ChaCha20Cipher() {}

    public abstract int[] transform(int[] state, int i);
    public abstract int nonceLength();

    public ByteBuffer keystreamBlock(int i, byte[] key) {
        int[] currentState = transform(ChaCha20Core.toIntWords(key), i);

        // The rounds run on a copy so the original state is still there for the addition below.
        int[] x = (int[]) currentState.clone();

        ChaCha20Core.runRounds(x);

        // Each word-wise addition wraps modulo 2^32 through Java int overflow.
        for (int j = 0; j < 16; j++) {
            currentState[j] += x[j];
        }

        ByteBuffer buffer = ByteBuffer
                .allocate(64)
                .order(ByteOrder.LITTLE_ENDIAN);
        // The put goes through an int view, so the returned buffer keeps position 0 and all 64
        // bytes are ready to read in little-endian word order.
        buffer.asIntBuffer().put(currentState, 0, 16);
        return buffer;
    }

    /**
     * Rejects any key that is not exactly 32 bytes before storing its words and the starting
     * counter.
     */
    public ChaCha20Cipher(int initialCounter, byte[] key) throws InvalidKeyException {
        if (key.length != 32)
            throw new InvalidKeyException("The key length in bytes must be 32.");

        keyState = ChaCha20Core.toIntWords(key);
        counter = initialCounter;
    }

    /**
     * Maps an unsigned zig-zag value back to signed: 0→0, 1→-1, 2→1, 3→-2 (for 3: -(3 & 1) ^ (3
     * >>> 1) = -1 ^ 1 = -2).
     */
    public static long decodeZigZagLong(long encoded) {
        return ((-(encoded & 1L)) ^ (encoded >>> 1));
    }

    /**
     * Same decoding for 32-bit values; 4 gives -0 ^ 2 = 2.
     */
    public static int decodeZigZagInt(int encoded) {
        return (-(encoded & 1) ^ (encoded >>> 1));
    }

    public abstract int getVersion();
    public abstract int getFlags();
    public abstract long getHash();
    public abstract int getOffset();
    public abstract long getSize();
    public abstract long getTimestamp();
    public abstract int getCount();
    public abstract int getMode();
    public abstract int getLength();
    public abstract String getName();

    public abstract long readLong();
    public abstract int readInt();
    public abstract int readIntLimited(int limit) throws ProtocolParseException;
    public abstract double readDouble();
    public abstract float readFloat();
    public abstract String readString();
    public abstract ByteData getBytes();

    public abstract boolean hasMore();
    public abstract void skip(int count) throws ProtocolParseException;
    public abstract boolean isEnd();

    public abstract void setPosition(int pos);
    public abstract int getIndex();
    public abstract int position();

    public abstract long getSeed();
}
