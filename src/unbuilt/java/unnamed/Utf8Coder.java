/*
 * Converts between Java strings and UTF-8 bytes, and checks byte ranges for well-formed UTF-8.
 * validateUtf8 returns 0 for complete input, -1 for malformed input, or a state value for a
 * sequence cut off at the limit; that state comes from malformedLength or Utf8Processor. decode
 * throws MalformedInputException when a sequence is truncated. encode writes into a caller-given
 * range and throws on an unpaired surrogate or when room runs out. Every operation branches on
 * variant.
 */
package unnamed;

/**
 * UTF-8 validation, decoding and encoding. Variant 0 works on the byte array directly; any other
 * variant reads and writes through {@link UnsafeMemory}.
 */
public final class Utf8Coder extends CompareUtils {

    /**
     * Only compared with 0, so values such as 1 and 7 take the same path.
     */
    public final int variant;

    public Utf8Coder(int variant) {
        super();
        this.variant = variant;
    }

    /**
     * Returns the state of a sequence with lead byte {@code index} that is cut short, with
     * {@code remaining} continuation bytes left at {@code address}.
     */
    public static int malformedLength(byte[] bytes, int index, long address, int remaining) {
        // remaining counts the continuation bytes still present after the lead. Callers in
        // validateUtf8 pass only 0, 1 or 2, and any larger value is treated as impossible.
        switch (remaining) {
            case 0: {
                CompareUtils processor = Utf8Processor.fallback;
                // Here index holds the lead byte itself. Compared as signed bytes, only 0xF5 to
                // 0xFF exceed (byte) 0xF4 (-12), so those give -1; any other lead is returned
                // unchanged as the state.
                return index > (byte) 0xF4 ? -1 : index;
            }
            case 1:
                // With one continuation byte left, it is read at address and combined with the
                // lead into a state by Utf8Processor.
                return Utf8Processor.decodeOneTrailing(index, UnsafeMemory.getByte(bytes, address));
            case 2:
                return Utf8Processor.decodeTwoTrailing(
                        index, UnsafeMemory.getByte(bytes, address), UnsafeMemory.getByte(bytes, address + 1));
            default:
                throw new AssertionError();
        }
    }

    /**
     * Checks the bytes from {@code index} to {@code limit}. Returns 0 if they are well-formed and
     * complete UTF-8, -1 if they are malformed, or the state of a sequence cut short at the end.
     */
    @Override
    public final int validateUtf8(byte[] bytes, int index, int limit) {
        switch (variant) {
            // Variant 0 has no bounds check of its own, so an index or limit out of range surfaces
            // as ArrayIndexOutOfBoundsException from the array reads.
            case 0:
                // Skip leading ASCII.
                for (; index < limit && bytes[index] >= 0; index++) {}
                while (index < limit) {
                    int next = index + 1;
                    byte b = bytes[index];
                    // Bytes 0x00 to 0x7F are non-negative as Java bytes, so only b < 0 starts a
                    // multi-byte sequence. An ASCII byte just moves index to next at the bottom of
                    // the loop.
                    if (b < 0) {
                        if (b < (byte) 0xE0) {
                            // Two-byte form.
                            if (next >= limit) {
                                // Only the lead remains before limit, so the lead byte itself is
                                // returned as the incomplete state. In this branch it lies between
                                // -128 and -33, never 0 or -1.
                                return b;
                            }
                            // 0xC0, 0xC1 and stray continuation bytes 0x80 to 0xBF fail this test
                            // and fall through to return -1. 0xC2 is the smallest lead whose code
                            // point needs two bytes.
                            if (b >= (byte) 0xC2) {
                                index += 2;
                                // As signed values, only 0x80 to 0xBF are <= (byte) 0xBF (-65), so
                                // this one comparison checks for a continuation byte. index is
                                // already past the pair.
                                if (bytes[next] <= (byte) 0xBF) {
                                    continue;
                                }
                            }
                        } else if (b < (byte) 0xF0) {
                            // Three-byte form.
                            if (next >= limit - 1) {
                                // Fewer than three bytes remain from the lead, so Utf8Processor
                                // derives the state from the bytes between next and limit.
                                return Utf8Processor.incompleteStateFor(bytes, next, limit);
                            }
                            int third = index + 2;
                            byte second = bytes[next];
                            // The second byte must be a continuation byte. After 0xE0 it must be
                            // at least 0xA0 to exclude overlong forms, and after 0xED it must be
                            // below 0xA0 to exclude the encoded surrogates U+D800 to U+DFFF.
                            if (second <= (byte) 0xBF
                                    && (b != (byte) 0xE0 || second >= (byte) 0xA0)
                                    && (b != (byte) 0xED || second < (byte) 0xA0)) {
                                index += 3;
                                if (bytes[third] <= (byte) 0xBF) {
                                    continue;
                                }
                            }
                        } else {
                            // Four-byte form.
                            if (next >= limit - 2) {
                                return Utf8Processor.incompleteStateFor(bytes, next, limit);
                            }
                            int third = index + 2;
                            int second = bytes[next];
                            if (second <= (byte) 0xBF) {
                                second += 0x70;
                                // Adding 0x70 maps continuation bytes 0x90 to 0xBF onto 0 to 47,
                                // while b << 28 moves the lead's low nibble into the top bits. The
                                // sum's top two bits are zero only for legal pairs. Traces: F0 90
                                // gives 0 and passes; F0 80 gives -16 and fails as overlong; F4 90
                                // gives 0x40000000 and fails as beyond U+10FFFF; F4 8F gives
                                // 0x3FFFFFFF and passes.
                                if ((second + (b << 28)) >> 30 == 0) {
                                    int fourth = index + 3;
                                    if (bytes[third] <= (byte) 0xBF) {
                                        index += 4;
                                        if (bytes[fourth] <= (byte) 0xBF) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                        // Every failed check in the three branches above lands here, meaning the
                        // bytes are malformed.
                        return -1;
                    }
                    index = next;
                }
                return 0;
            default: {
                // The OR of the three values is negative exactly when any one of them is negative.
                // So one comparison rejects a negative index, a negative limit and a limit past
                // the array end.
                if ((bytes.length - limit | index | limit) < 0) {
                    throw new ArrayIndexOutOfBoundsException(
                            String.format("Array length=%d, index=%d, limit=%d", bytes.length, index, limit));
                }
                // address is the current position as a long offset for UnsafeMemory, and remaining
                // is the number of bytes left up to limit.
                long address = index;
                int remaining = (int) (limit - address);
                int asciiCount;
                // Count leading ASCII only for longer inputs.
                if (remaining >= 16) {
                    long position = address;
                    asciiCount = 0;
                    while (true) {
                        if (asciiCount >= remaining) {
                            asciiCount = remaining;
                            break;
                        }
                        long nextPosition = position + 1;
                        if (UnsafeMemory.getByte(bytes, position) < 0) {
                            break;
                        }
                        asciiCount++;
                        position = nextPosition;
                    }
                } else {
                    asciiCount = 0;
                }
                // Skips the counted ASCII prefix. The main loop below skips ASCII byte by byte
                // anyway, so inputs under 16 bytes lose nothing by not being counted.
                remaining -= asciiCount;
                address += asciiCount;
                while (true) {
                    byte b = 0;
                    // Skip ASCII up to the next lead byte.
                    while (remaining > 0) {
                        // address moves past b even when b is a lead, so afterwards it points at
                        // the first continuation byte. remaining is not decremented for a lead, so
                        // it still counts that byte.
                        b = UnsafeMemory.getByte(bytes, address++);
                        if (b < 0) {
                            break;
                        }
                        remaining--;
                    }
                    // All bytes were consumed with no sequence left open.
                    if (remaining == 0) {
                        return 0;
                    }
                    // left is the number of bytes after the lead. For example, remaining 3 with a
                    // three-byte lead gives left 2, which is enough to check it.
                    int left = remaining - 1;
                    if (b < (byte) 0xE0) {
                        // Two-byte form.
                        if (left == 0) {
                            // A lone two-byte lead at the end is returned as its own state, as in
                            // variant 0.
                            return b;
                        }
                        // remaining is charged for the whole pair before the check. On failure the
                        // value no longer matters, because the method returns -1.
                        remaining -= 2;
                        if (b >= (byte) 0xC2 && UnsafeMemory.getByte(bytes, address) <= (byte) 0xBF) {
                            address++;
                            continue;
                        }
                    } else if (b < (byte) 0xF0) {
                        // Three-byte form.
                        if (left < 2) {
                            // The lead has fewer than two continuation bytes after it.
                            // malformedLength receives the lead byte in its index parameter and
                            // reads the left bytes starting at address.
                            return malformedLength(bytes, b, address, left);
                        }
                        remaining -= 3;
                        byte second = UnsafeMemory.getByte(bytes, address);
                        if (second <= (byte) 0xBF && (b != (byte) 0xE0 || second >= (byte) 0xA0)) {
                            // The 0xED surrogate check is separate here and leaves through break,
                            // which returns -1.
                            if (b == (byte) 0xED && second >= (byte) 0xA0) {
                                break;
                            }
                            address += 2;
                            // address is now past the third byte, so address - 1 reads that third
                            // byte.
                            if (UnsafeMemory.getByte(bytes, address - 1) <= (byte) 0xBF) {
                                continue;
                            }
                        }
                    } else {
                        // Four-byte form.
                        if (left < 3) {
                            return malformedLength(bytes, b, address, left);
                        }
                        remaining -= 4;
                        int second = UnsafeMemory.getByte(bytes, address);
                        if (second <= (byte) 0xBF) {
                            second += 0x70;
                            // Same range check as in variant 0, with the third byte tested in the
                            // same condition.
                            if ((second + (b << 28)) >> 30 == 0
                                    && UnsafeMemory.getByte(bytes, address + 1) <= (byte) 0xBF) {
                                address += 3;
                                // address has moved past all three continuation bytes, so address
                                // - 1 is the fourth byte.
                                if (UnsafeMemory.getByte(bytes, address - 1) <= (byte) 0xBF) {
                                    continue;
                                }
                            }
                        }
                    }
                    // Reached only when a check failed, since every valid sequence continues the
                    // loop.
                    break;
                }
                return -1;
            }
        }
    }

    @Override
    public final String decode(byte[] bytes, int index, int size) throws MalformedInputException {
        switch(variant) {
            case 0:
                // A negative index, a negative size, or index + size past the array end makes the
                // OR negative, so it throws before anything is read.
                if ((index | size | bytes.length - index - size) < 0) {
                    throw new ArrayIndexOutOfBoundsException(
                            String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
                }
                int offset = index;
                final int limit = offset + size;

                // size chars always suffice: the one-, two- and three-byte forms each yield one
                // char, and four bytes yield two. The String then takes only the first resultPos
                // of them.
                char[] resultArr = new char[size];
                int resultPos = 0;
                // Optimize for interior runs of consecutive ASCII characters.
                while (offset < limit) {
                    byte b = bytes[offset];
                    if (!Logger4.isAscii(b)) {
                        break;
                    }
                    offset++;
                    resultArr[resultPos++] = (char) b;
                }
                while (offset < limit) {
                    byte byte1 = bytes[offset++];
                    if (Logger4.isAscii(byte1)) {
                        resultArr[resultPos++] = (char) byte1;
                        // Inner loop basically inlines one-byte UTF-8.
                        while (offset < limit) {
                            byte1 = bytes[offset];
                            if (!Logger4.isAscii(byte1)) {
                                break;
                            }
                            offset++;
                            resultArr[resultPos++] = (char) byte1;
                        }
                    } else if (byte1 < (byte) 0xE0) {
                        // Two-byte form.
                        if (offset >= limit) {
                            throw MalformedInputException.malformedInput();
                        }
                        Logger4.decodeTwo(byte1, bytes[offset++], resultArr, resultPos++);
                    } else if (byte1 < (byte) 0xF0) {
                        // Three-byte form.
                        if (offset >= limit - 1) {
                            throw MalformedInputException.malformedInput();
                        }
                        Logger4.decodeThree(byte1, bytes[offset++], bytes[offset++], resultArr, resultPos++);
                    } else {
                        // Four-byte form.
                        if (offset >= limit - 2) {
                            throw MalformedInputException.malformedInput();
                        }
                        Logger4.decodeFour(
                                byte1, bytes[offset++], bytes[offset++], bytes[offset++], resultArr, resultPos++);
                        // 4-byte case requires two chars.
                        resultPos++;
                    }
                }

                // For example, bytes 41 C3 A9 with size 3 leave resultPos at 2: one char for the
                // ASCII byte and one from decodeTwo. Only 2 of the 3 slots reach the String.
                return new String(resultArr, 0, resultPos);

            default:
                if ((index | size | bytes.length - index - size) < 0) {
                    throw new ArrayIndexOutOfBoundsException(
                            String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
                }
                // Same algorithm as variant 0, reading through UnsafeMemory. offset is the
                // variable declared in case 0, reassigned here.
                offset = index;
                final int limit1 = offset + size;

                char[] resultArr1 = new char[size];
                int resultPos1 = 0;
                // Optimize for interior runs of consecutive ASCII characters.
                while (offset < limit1) {
                    byte b = UnsafeMemory.getByte(bytes, offset);
                    if (!Logger4.isAscii(b)) {
                        break;
                    }
                    offset++;
                    resultArr1[resultPos1++] = (char) b;
                }
                while (offset < limit1) {
                    byte byte1 = UnsafeMemory.getByte(bytes, offset++);
                    if (Logger4.isAscii(byte1)) {
                        resultArr1[resultPos1++] = (char) byte1;
                        // Inner loop basically inlines one-byte UTF-8.
                        while (offset < limit1) {
                            byte1 = UnsafeMemory.getByte(bytes, offset);
                            if (!Logger4.isAscii(byte1)) {
                                break;
                            }
                            offset++;
                            resultArr1[resultPos1++] = (char) byte1;
                        }
                    } else if (byte1 < (byte) 0xE0) {
                        // Two-byte form.
                        if (offset >= limit1) {
                            throw MalformedInputException.malformedInput();
                        }
                        Logger4.decodeTwo(byte1, UnsafeMemory.getByte(bytes, offset++), resultArr1, resultPos1++);
                    } else if (byte1 < (byte) 0xF0) {
                        // Three-byte form.
                        if (offset >= limit1 - 1) {
                            throw MalformedInputException.malformedInput();
                        }
                        Logger4.decodeThree(
                                byte1,
                                UnsafeMemory.getByte(bytes, offset++),
                                UnsafeMemory.getByte(bytes, offset++),
                                resultArr1,
                                resultPos1++);
                    } else {
                        // Four-byte form.
                        if (offset >= limit1 - 2) {
                            throw MalformedInputException.malformedInput();
                        }
                        Logger4.decodeFour(
                                byte1,
                                UnsafeMemory.getByte(bytes, offset++),
                                UnsafeMemory.getByte(bytes, offset++),
                                UnsafeMemory.getByte(bytes, offset++),
                                resultArr1,
                                resultPos1++);
                        // 4-byte case requires two chars.
                        resultPos1++;
                    }
                }

                return new String(resultArr1, 0, resultPos1);
        }
    }

    /**
     * Encodes the CharSequence into the byte array.
     *
     * @param input the CharSequence to encode
     * @param target the target byte array
     * @param pos the position to start writing at
     * @param lim the number of bytes available from {@code pos}
     * @return the position after the last byte written
     */
    @Override
    public final int encode(CharSequence input, byte[] target, int pos, int lim) {
        switch(variant) {
            case 0: {
                // Holds the number of chars in input, not bytes.
                final int bytesLen = input.length();
                // lim is a byte count, so limit is the absolute end index in target.
                final int limit = lim + pos;

                int c;
                // The ASCII prefix stops at the first char of 0x80 or more, or when target runs
                // out. The per-char room checks below then handle what is left.
                for (c = 0; c < bytesLen && c + pos < limit; c++) {
                    char ch = input.charAt(c);
                    if (ch >= 0x80) {
                        break;
                    }
                    target[c + pos] = (byte) ch;
                }

                if (c == bytesLen) {
                    // The whole input was ASCII and fit, one byte per char.
                    return pos + bytesLen;
                }

                int position = pos + c;
                while (c < bytesLen) {
                    char ch = input.charAt(c);
                    // Each branch requires room for its full form. A char that fits no branch
                    // falls to the last else and throws.
                    if (ch < 0x80 && position < limit) {
                        target[position++] = (byte) ch;
                    } else if (ch < 0x800 && position <= limit - 2) {
                        // 0xF << 6 is 0x3C0, whose low byte after the cast is 0xC0, the two-byte
                        // lead. For example, 0xE9 gives 0x3C3, cast to C3, then 0x80 | 0x29 gives
                        // A9.
                        target[position++] = (byte) ((0xF << 6 | ch >>> 6));
                        target[position++] = (byte) ((0x80 | 0x3F & ch));
                    } else if ((ch < Character.MIN_SURROGATE || Character.MAX_SURROGATE < ch)
                            && position <= limit - 3) {
                        // 0xF << 5 is 0x1E0, whose low byte is 0xE0, the three-byte lead. For
                        // example, U+20AC gives E2 82 AC.
                        target[position++] = (byte) ((0xF << 5 | ch >>> 12));
                        target[position++] = (byte) (0x80 | (0x3F & ch >>> 6));
                        target[position++] = (byte) ((0x80 | 0x3F & ch));
                    } else if (position <= limit - 4) {
                        char low;
                        // A surrogate lands here. It is consumed together with the next char,
                        // which must complete a pair, and the resulting code point takes four
                        // bytes; 0xF << 4 supplies the 0xF0 lead.
                        if (c + 1 == input.length()
                                || !Character.isSurrogatePair(ch, (low = input.charAt(++c)))) {
                            throw new UnpairedSurrogateException((c - 1), bytesLen);
                        }
                        int codePoint = Character.toCodePoint(ch, low);
                        target[position++] = (byte) ((0xF << 4 | codePoint >>> 18));
                        target[position++] = (byte) (0x80 | (0x3F & codePoint >>> 12));
                        target[position++] = (byte) (0x80 | (0x3F & codePoint >>> 6));
                        target[position++] = (byte) (0x80 | (0x3F & codePoint));
                    } else {
                        // With no room left, an unpaired surrogate is reported as such before the
                        // generic out-of-bounds error is thrown.
                        if (Character.MIN_SURROGATE <= ch
                                && ch <= Character.MAX_SURROGATE
                                && (c + 1 == input.length()
                                || !Character.isSurrogatePair(ch, input.charAt(c + 1)))) {
                            throw new UnpairedSurrogateException(c, bytesLen);
                        }
                        // Bytes already written for earlier chars stay in target when this throws.
                        throw new ArrayIndexOutOfBoundsException("Failed writing "
                                + ch
                                + " at index "
                                + position);
                    }
                    c++;
                }

                // position is one past the last byte written.
                return position;
            }
            default:
                // targetOffset and limitMinusOne are the start and end of the writable range as
                // long offsets for UnsafeMemory; limitMinusOne equals pos + lim.
                final long targetOffset = (long) pos;
                final long limitMinusOne = targetOffset + lim;

                final int inputLength = input.length();
                if (inputLength > lim || target.length - lim < pos) {
                    // If inputLength > limit, then not all characters have been written. Also, we need to
                    // guarantee that index + inputLength <= limit to make sure that no characters are
                    // written past the limit.
                    throw new ArrayIndexOutOfBoundsException("Failed writing "
                            + input.charAt(inputLength - 1)
                            + " at index "
                            + (pos + lim));
                }

                // inputIndex is the index of the character being read from the input.
                int inputIndex = 0;

                // Optimize for the case where ALL characters are ASCII.
                while (inputIndex < inputLength) {
                    char c = input.charAt(inputIndex);
                    if (c >= 0x80) {
                        break;
                    }
                    UnsafeMemory.putByte(target, targetOffset + inputIndex++, (byte) c);
                }

                if (inputIndex == inputLength) {
                    // Successfully encoded the entire string.
                    return (int) (targetOffset + inputIndex);
                }

                // Non-ASCII character detected so the fast-path is no longer valid. Set targetPos to
                // reflect the fact that inputIndex number of bytes have been written.
                long targetPos = targetOffset + inputIndex;
                while (inputIndex < inputLength) {
                    char c = input.charAt(inputIndex);
                    // Same branch order, room checks and byte forms as variant 0.
                    if (c < 0x80 && targetPos < limitMinusOne) {
                        // Fast path, the input char is ASCII so just write it as a byte.
                        UnsafeMemory.putByte(target, targetPos++, (byte) c);
                    } else if (c < 0x800 && targetPos <= limitMinusOne - 2) {
                        // 2 bytes, possible first byte: (11000xxx)
                        UnsafeMemory.putByte(target, targetPos++, (byte) ((0xF << 6 | c >>> 6)));
                        UnsafeMemory.putByte(target, targetPos++, (byte) ((0x80 | 0x3F & c)));
                    } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
                            && targetPos <= limitMinusOne - 3) {
                        // 3 bytes, possible first byte: (1110xxxx)
                        UnsafeMemory.putByte(target, targetPos++, (byte) ((0xF << 5 | c >>> 12)));
                        UnsafeMemory.putByte(target, targetPos++, (byte) (0x80 | (0x3F & c >>> 6)));
                        UnsafeMemory.putByte(target, targetPos++, (byte) ((0x80 | 0x3F & c)));
                    } else if (targetPos <= limitMinusOne - 4) {
                        // If we are surrogate, we need two characters to encode a 4 byte UTF-8 codepoint.
                        char low;
                        if (inputIndex + 1 == inputLength
                                || !Character.isSurrogatePair(c, (low = input.charAt(++inputIndex)))) {
                            throw new UnpairedSurrogateException(inputIndex - 1, inputLength);
                        }
                        // 4 bytes, possible first byte: (11110xxx)
                        int codePoint = Character.toCodePoint(c, low);
                        UnsafeMemory.putByte(target, targetPos++, (byte) ((0xF << 4 | codePoint >>> 18)));
                        UnsafeMemory.putByte(target, targetPos++, (byte) (0x80 | (0x3F & codePoint >>> 12)));
                        UnsafeMemory.putByte(target, targetPos++, (byte) (0x80 | (0x3F & codePoint >>> 6)));
                        UnsafeMemory.putByte(target, targetPos++, (byte) (0x80 | (0x3F & codePoint)));
                    } else {
                        // If we are surrogate, we need two characters to encode a 4 byte UTF-8 codepoint.
                        if (Character.MIN_SURROGATE <= c
                                && c <= Character.MAX_SURROGATE
                                && (inputIndex + 1 == inputLength
                                || !Character.isSurrogatePair(c, input.charAt(inputIndex + 1)))) {
                            throw new UnpairedSurrogateException(inputIndex, inputLength);
                        }
                        throw new ArrayIndexOutOfBoundsException("Failed writing "
                                + c
                                + " at index "
                                + targetPos);
                    }
                    inputIndex++;
                }
                // targetPos is one past the last byte written, cast back to int.
                return (int) targetPos;
        }
    }


}
