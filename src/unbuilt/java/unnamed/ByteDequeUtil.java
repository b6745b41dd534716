/*
 * Reassembles a byte array of a requested size from chunks queued in an ArrayDeque, removing each
 * chunk it reads.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteDequeUtil {
    public static final int ZERO;

    static {
        ZERO = 0;
        new DequeSupport();
    }

    public static byte[] removeBytes(ArrayDeque byteDeque, int size) {
        // An empty deque yields an empty array, whatever size is requested.
        if (byteDeque.isEmpty()) {
            return new byte[0];
        }
        byte[] result = (byte[]) byteDeque.remove();
        int length = result.length;
        if (length == size) {
            return result;
        }
        // A head chunk of a different length is padded or truncated to size, and later chunks fill
        // the rest. With chunks of 3 and 4 bytes and size 6, it takes 3 bytes and then 3 of the 4,
        // and the unused tail of the last chunk is dropped.
        result = Arrays.copyOf(result, size);
        int remaining = size - length;
        while (remaining > 0) {
            byte[] chunk = (byte[]) byteDeque.remove();
            length = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, size - remaining, length);
            remaining -= length;
        }
        return result;
    }
}
