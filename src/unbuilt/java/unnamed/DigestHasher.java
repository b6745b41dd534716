/*
 * Turns a space-separated string into a compact byte key, then hashes that key with the message
 * digest and keeps at most its first four bytes. Each word is hashed by ParcelWriter.hashString
 * and folded to 4, 2 or 1 bytes depending on the word count, so longer inputs shrink per word;
 * digest use is serialized on the inherited lock.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class DigestHasher extends BoundsCalculator {

    public MessageDigest digest;

    public DigestHasher() {
        super(3, false);
    }

    public final byte[] hashToBytes(String str) {
        byte[] bytes;
        // String.split drops trailing empty strings, and an empty input gives one empty part, so
        // it takes the single-word branch.
        String[] parts = str.split(" ");
        int length = parts.length;
        if (length == 1) {
            int hash = ParcelWriter.hashString(parts[0]);
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(hash);
            bytes = buffer.array();
        } else if (length < 5) {
            // Two to four words give two bytes each, e.g. three words yield a 6-byte array.
            bytes = new byte[(length + length)];
            for (int i = 0; i < parts.length; i++) {
                int hash2 = ParcelWriter.hashString(parts[i]);
                char low = (char) hash2;
                int high = hash2 >> 16;
                // Low 16 bits XOR the shifted-down high half; only the low 16 bits of the result
                // are stored, little-endian, at positions 2i and 2i+1.
                int mixed = low ^ high;
                byte[] pair = {(byte) mixed, (byte) (mixed >> 8)};
                int index = i + i;
                bytes[index] = pair[0];
                bytes[index + 1] = pair[1];
            }
        } else {
            bytes = new byte[length];
            for (int i = 0; i < parts.length; i++) {
                int hash3 = ParcelWriter.hashString(parts[i]);
                // Five or more words give one byte each: the XOR of all four bytes of that word's
                // hash.
                bytes[i] = (byte) (hash3 & 255 ^ (hash3 >> 8) & 255 ^ ((hash3 >> 16) & 255) ^ (hash3 >> 24));
            }
        }
        this.digest = createDigest();
        synchronized (this.lock) {
            MessageDigest messageDigest = this.digest;
            // When no digest is available, an empty array is returned instead of a key.
            if (messageDigest != null) {
                messageDigest.reset();
                this.digest.update(bytes);
                byte[] hashed = this.digest.digest();
                int size = hashed.length;
                // Keeps at most four bytes, e.g. a 32-byte digest becomes its first four bytes.
                if (size > 4) {
                    size = 4;
                }
                byte[] truncated = new byte[size];
                System.arraycopy(hashed, 0, truncated, 0, size);
                return truncated;
            }
            return new byte[0];
        }
    }
}
