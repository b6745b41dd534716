/*
 * UTF-8 helpers over byte arrays and char sequences. encodedLength computes how many bytes a
 * sequence needs, and encodeUtf8 writes those bytes into a range the caller supplies; both reject
 * unpaired surrogates with UnpairedSurrogateException2. Validation and decoding delegate to the
 * shared DispatchHelper created when the class loads, while partialIsValidUtf8 and
 * packTrailingBytes pack up to three trailing bytes into one int state.
 */
package unnamed;

public abstract class Utf8 {
    public static final DispatchHelper processor;

    static {
        if (UnsafeMemory.supportsArrayOps && UnsafeMemory.supportsDirectAddress) {
            int zero = MemoryAccess.ZERO;
        }
        processor = new DispatchHelper(4);
    }

    /**
     * Starting from state 0, a final state of 0 from DispatchHelper.utf8ValidateState counts as a
     * complete valid sequence.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        processor.getClass();
        return DispatchHelper.utf8ValidateState(0, index, limit, bytes) == 0;
    }

    /**
     * Returns -1 when first exceeds -12 or second exceeds -65; otherwise second is shifted left by
     * 8 and XORed with first into one packed state.
     */
    public static int packTrailingBytes(int first, int second) {
        if (first > -12 || second > -65) {
            return -1;
        }
        return (second << 8) ^ first;
    }

    /**
     * Writes into bytes from offset up to offset plus totalLength and returns the index just past
     * the last byte written; the caller must size the range, for example with encodedLength.
     */
    public static int encodeUtf8(CharSequence charSequence, byte[] bytes, int offset, int totalLength) {
        int length = charSequence.length();
        int limit = offset + totalLength;
        int index = 0;
        // Fast path for leading ASCII characters
        while (index < length && index + offset < limit) {
            char c = charSequence.charAt(index);
            if (c >= 128) {
                break;
            }
            bytes[index + offset] = (byte) c;
            index++;
        }
        // All-ASCII input needs one byte per char, so the end is offset plus length.
        if (index == length) {
            return offset + length;
        }
        int position = offset + index;
        while (index < length) {
            char c = charSequence.charAt(index);
            if (c < 128 && position < limit) {
                bytes[position] = (byte) c;
                position++;
            } else if (c < 2048 && position <= limit - 2) {
                bytes[position] = (byte) ((c >>> 6) | 960);
                bytes[position + 1] = (byte) ((c & 63) | 128);
                position += 2;
            } else if ((c < 55296 || 57343 < c) && position <= limit - 3) {
                bytes[position] = (byte) ((c >>> 12) | 480);
                bytes[position + 1] = (byte) (((c >>> 6) & 63) | 128);
                bytes[position + 2] = (byte) ((c & 63) | 128);
                position += 3;
            } else if (position <= limit - 4) {
                int next = index + 1;
                if (next != charSequence.length()) {
                    char low = charSequence.charAt(next);
                    if (Character.isSurrogatePair(c, low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        bytes[position] = (byte) ((codePoint >>> 18) | 240);
                        bytes[position + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                        bytes[position + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                        bytes[position + 3] = (byte) ((codePoint & 63) | 128);
                        position += 4;
                        index = next + 1;
                        continue;
                    }
                    index = next;
                }
                throw new UnpairedSurrogateException2(index - 1, length);
            } else {
                if (55296 <= c && c <= 57343) {
                    int next = index + 1;
                    if (next == charSequence.length() || !Character.isSurrogatePair(c, charSequence.charAt(next))) {
                        throw new UnpairedSurrogateException2(index, length);
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position);
            }
            index++;
        }
        return position;
    }

    /**
     * Expects index of at least 1 and limit minus index between 0 and 2. It takes bytes[index - 1]
     * plus the remaining bytes and packs them as packTrailingBytes does, with a third byte shifted
     * into bits 16 and up. It returns -1 when a byte is rejected and throws AssertionError when
     * more than two bytes remain.
     */
    public static int partialIsValidUtf8(byte[] bytes, int index, int limit) {
        int remaining = limit - index;
        int previous = index - 1;
        int first = bytes[previous];
        if (remaining == 0) {
            if (first > -12) {
                return -1;
            }
            return first;
        } else if (remaining == 1) {
            return packTrailingBytes(first, bytes[index]);
        } else {
            if (remaining == 2) {
                int second = bytes[index];
                int third = bytes[index + 1];
                if (first > -12 || second > -65 || third > -65) {
                    return -1;
                }
                return (second << 8) ^ first ^ (third << 16);
            }
            throw new AssertionError();
        }
    }

    /**
     * Counts UTF-8 bytes: total starts at the char count, chars 128..2047 add one, other chars add
     * two, and a surrogate pair adds two on top of its two chars, giving four. For "aé€" that is 3
     * + 1 + 2 = 6.
     */
    public static int encodedLength(CharSequence charSequence) {
        int length = charSequence.length();
        int extra = 0;
        int index = 0;
        while (index < length && charSequence.charAt(index) < 128) {
            index++;
        }
        int total = length;
        while (index < length) {
            char c = charSequence.charAt(index);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 when c is above 127 and 0 otherwise, which adds the second
                // byte without a branch.
                total += (127 - c) >>> 31;
                index++;
                continue;
            }
            // From the first char at or above 2048, this loop counts the rest of the sequence, and
            // the outer loop then ends.
            int sequenceLength = charSequence.length();
            for (; index < sequenceLength; index++) {
                char current = charSequence.charAt(index);
                if (current < 2048) {
                    extra += (127 - current) >>> 31;
                } else {
                    extra += 2;
                    if (55296 <= current && current <= 57343) {
                        // A surrogate whose code point at index is below 65536 has no valid
                        // partner and is rejected.
                        if (Character.codePointAt(charSequence, index) < 65536) {
                            throw new UnpairedSurrogateException2(index, sequenceLength);
                        }
                        index++;
                    }
                }
            }
            total += extra;
            break;
        }
        // A total below the char count can only come from int overflow; the message reports the
        // true value by adding 2^32.
        if (total < length) {
            long overflowed = ((long) total) + 4294967296L;
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + overflowed);
        }
        return total;
    }

    /**
     * Decoding is done entirely by DispatchHelper.decodeUtf8Bytes over size bytes starting at
     * index.
     */
    public static String decodeUtf8(byte[] bytes, int index, int size) {
        processor.getClass();
        return DispatchHelper.decodeUtf8Bytes(bytes, index, size);
    }
}
