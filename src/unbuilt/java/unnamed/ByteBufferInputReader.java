/*
 * Decodes protocol-buffer wire data spread over a list of ByteBuffers, reading bytes straight from
 * memory addresses through UnsafeMemory.accessor. bufferPos, bufferStart and bufferLimit are
 * absolute addresses inside the current buffer, and bufferOffsetTotal counts the bytes of buffers
 * already left behind, so together they give the overall read position. Most reads take a fast
 * path when the whole value lies in the current buffer and otherwise fall back to readRawByte or
 * readRawBytesInto, which call advanceBuffer to step across buffers. pushLimit and popLimit narrow
 * and restore the readable end by moving bytes between totalBytes and sliceOverflow, and isAtEnd
 * and bytesRemainingTotal read that narrowed end.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class ByteBufferInputReader extends ChaCha20Cipher {
    /**
     * Bytes in buffers already passed; advanceBuffer adds each finished buffer's consumed span.
     */
    public int bufferOffsetTotal;
    public long bufferPos;
    /**
     * Absolute end, counted from the first byte, of the innermost pushed limit; it starts at
     * Integer.MAX_VALUE, so nothing is narrowed until pushLimit runs.
     */
    public int currentLimit = 2147483647;
    public long bufferStart;
    public long bufferLimit;
    public ByteBuffer currentBuffer;
    public final Iterator<ByteBuffer> bufferIterator;
    /**
     * End of readable data in bytes from the start; it begins as the constructor's count and
     * shrinks to the current limit while a limit is pushed.
     */
    public int totalBytes;
    /**
     * Bytes cut off the end by the current limit; totalBytes plus this always equals the
     * unrestricted end.
     */
    public int sliceOverflow;
    /**
     * Last value returned by readTag, 0 at end of input, compared by checkLastTagWas.
     */
    public int lastTag;

    public ByteBufferInputReader(int i, ArrayList<ByteBuffer> arrayList) {
        this.totalBytes = i;
        this.bufferIterator = arrayList.iterator();
        this.bufferOffsetTotal = 0;
        // With a zero count no buffer is pulled from the iterator, so the list may be empty, and
        // every position is 0 so isAtEnd is true at once.
        if (i == 0) {
            this.currentBuffer = ByteConstants.EMPTY_BUFFER;
            this.bufferPos = 0L;
            this.bufferStart = 0L;
            this.bufferLimit = 0L;
            return;
        }
        // Otherwise the first buffer is loaded; the list must hold at least one buffer or next()
        // throws NoSuchElementException.
        advanceBuffer();
    }

    // Moves to the next buffer; positions are kept as absolute memory addresses.
    public final void advanceBuffer() {
        this.currentBuffer = this.bufferIterator.next();
        // Done before the positions are reset, so the span consumed in the previous buffer is
        // kept; on the first call pos and start are both 0 and nothing is added.
        this.bufferOffsetTotal += (int) (this.bufferPos - this.bufferStart);
        long position = this.currentBuffer.position();
        this.bufferPos = position;
        this.bufferStart = position;
        this.bufferLimit = this.currentBuffer.limit();
        // Offsets become addresses by adding the buffer's base address, so getByte and copyMemory
        // can read directly.
        long bufferAddress = UnsafeMemory.getBufferAddress(this.currentBuffer);
        this.bufferPos += bufferAddress;
        this.bufferStart += bufferAddress;
        this.bufferLimit += bufferAddress;
    }

    @Override // unnamed.ChaCha20Cipher
    public final int getTotalBytesRead() {
        // Example: after a 10-byte first buffer and 3 bytes into the second, this gives 10 + 3 =
        // 13.
        return (int) ((this.bufferOffsetTotal + this.bufferPos) - this.bufferStart);
    }

    @Override // unnamed.ChaCha20Cipher
    public final boolean isAtEnd() {
        // Because pushLimit shrinks totalBytes, this is also true at the end of a pushed limit,
        // not only at the end of the data.
        return this.bufferOffsetTotal + (this.bufferPos - this.bufferStart) == ((long) this.totalBytes);
    }

    @Override // unnamed.ChaCha20Cipher
    public final int readTag() {
        try {
            // At the end, 0 is returned and recorded rather than an exception being thrown.
            if (isAtEnd()) {
                this.lastTag = 0;
                return 0;
            }
            int rawVarint32 = readRawVarint32();
            this.lastTag = rawVarint32;
            // Shifting off the three wire-type bits leaves the field number, which must not be 0;
            // tag 8 gives field 1 with wire type 0, while raw values 0 to 7 are rejected.
            if (rawVarint32 >>> 3 != 0) {
                return rawVarint32;
            }
            throw new ProtocolParseException("Protocol message contained an invalid tag (zero).");
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override // unnamed.ChaCha20Cipher
    public final void checkLastTagWas(int i) throws ProtocolParseException {
        if (this.lastTag != i) {
            throw new ProtocolParseException("Protocol message end-group tag did not match expected tag.");
        }
    }

    @Override // unnamed.ChaCha20Cipher
    public final int readInt32() {
        return readRawVarint32();
    }

    @Override // unnamed.ChaCha20Cipher
    public final long readInt64() {
        return readRawVarint64SlowPath();
    }

    // Decodes in place when at least ten bytes remain in the current buffer, otherwise byte by byte.
    public final int readRawVarint32() {
        long j = this.bufferPos;
        if (this.bufferLimit != j) {
            long j2 = j + 1;
            BoundsCalculator boundsCalculator = UnsafeMemory.accessor;
            byte b = boundsCalculator.getByte(j);
            // A non-negative first byte has its high bit clear and is the whole value, e.g. 0x05
            // gives 5.
            if (b >= 0) {
                this.bufferPos++;
                return b;
            }
            // Ten bytes is the longest varint, so with this much room no read in the fast path can
            // pass bufferLimit.
            if (this.bufferLimit - this.bufferPos >= 10) {
                long j3 = j + 2;
                // Each byte is XORed in at its 7-bit offset while still sign-extended; the sign of
                // the running value shows whether the latest byte had its continuation bit, and a
                // constant then cancels the stray high bits.
                int i = (boundsCalculator.getByte(j2) << 7) ^ b;
                int result;
                if (i < 0) {
                    // Example: bytes 0x96 0x01 give b = 0xFFFFFF96 and i = 0x80 ^ b = 0xFFFFFF16,
                    // negative because the second byte has no continuation bit; XOR with
                    // 0xFFFFFF80 leaves 0x96 = 150 and bufferPos moves by 2.
                    result = i ^ 0xffffff80;
                } else {
                    long j4 = j + 3;
                    int i2 = (boundsCalculator.getByte(j3) << 14) ^ i;
                    if (i2 < 0) {
                        j3 = j + 4;
                        int i3 = i2 ^ (boundsCalculator.getByte(j4) << 21);
                        if (i3 >= 0) {
                            j4 = j + 5;
                            byte b2 = boundsCalculator.getByte(j3);
                            // Only the fifth byte's low four bits fit in the int; later bytes are
                            // just skipped until one without the continuation bit.
                            result = i3 ^ (b2 << 28) ^ 0xfe03f80;
                            if (b2 < 0) {
                                j3 = j + 6;
                                if (boundsCalculator.getByte(j4) < 0) {
                                    j4 = j + 7;
                                    if (boundsCalculator.getByte(j3) >= 0) {
                                        j3 = j4;
                                    } else {
                                        j3 = j + 8;
                                        if (boundsCalculator.getByte(j4) < 0) {
                                            j4 = j + 9;
                                            if (boundsCalculator.getByte(j3) < 0) {
                                                j3 = j + 10;
                                                // A tenth byte that still has its continuation bit
                                                // is malformed; the byte-by-byte path restarts from
                                                // the unchanged bufferPos and reports it.
                                                if (boundsCalculator.getByte(j4) < 0) {
                                                    return (int) readRawVarint64Slow();
                                                }
                                            } else {
                                                j3 = j4;
                                            }
                                        }
                                    }
                                }
                            } else {
                                j3 = j4;
                            }
                        } else {
                            result = 0xffe03f80 ^ i3;
                        }
                    } else {
                        result = i2 ^ 0x3f80;
                        j3 = j4;
                    }
                }
                // bufferPos is written only on success, so a fallback to the slow path starts
                // again at the first byte.
                this.bufferPos = j3;
                return result;
            }
        }
        // Reached when the current buffer is used up or holds fewer than ten bytes; the slow path
        // can then cross into the next buffer.
        return (int) readRawVarint64Slow();
    }

    public final long readRawVarint64Slow() {
        try {
            long j = 0;
            // Seven payload bits per byte, lowest group first; i runs 0, 7, ..., 63, so at most
            // ten bytes are read before the varint is called malformed. Example: 0x96 0x01 gives
            // 0x16 | 1 << 7 = 150.
            for (int i = 0; i < 64; i += 7) {
                byte rawByte = readRawByte();
                j |= (long) (rawByte & 127) << i;
                if ((rawByte & 128) == 0) {
                    return j;
                }
            }
            throw ProtocolParseException.malformedVarint();
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override // unnamed.ChaCha20Cipher
    public final int readUInt32() {
        return readRawVarint32();
    }

    @Override // unnamed.ChaCha20Cipher
    public final long readUInt64() {
        return readRawVarint64SlowPath();
    }

    // Decodes in place when at least ten bytes remain in the current buffer, otherwise byte by byte.
    public final long readRawVarint64SlowPath() {
        long j = this.bufferPos;
        if (this.bufferLimit != j) {
            long j2 = j + 1;
            BoundsCalculator boundsCalculator = UnsafeMemory.accessor;
            byte b = boundsCalculator.getByte(j);
            if (b >= 0) {
                this.bufferPos++;
                return b;
            }
            if (this.bufferLimit - this.bufferPos >= 10) {
                long j3 = j + 2;
                int i = (boundsCalculator.getByte(j2) << 7) ^ b;
                long result;
                if (i < 0) {
                    result = i ^ 0xffffff80;
                } else {
                    long j4 = j + 3;
                    int i2 = (boundsCalculator.getByte(j3) << 14) ^ i;
                    if (i2 >= 0) {
                        result = i2 ^ 0x3f80;
                        j3 = j4;
                    } else {
                        j3 = j + 4;
                        int i3 = i2 ^ (boundsCalculator.getByte(j4) << 21);
                        if (i3 < 0) {
                            result = 0xffe03f80 ^ i3;
                        } else {
                            j4 = j + 5;
                            // From the fifth byte on, the value is widened to long so shifts up to
                            // 56 keep their bits; each constant below cancels the sign extension
                            // and continuation bits left by the bytes read so far.
                            long l = ((long) boundsCalculator.getByte(j3) << 28) ^ i3;
                            if (l < 0L) {
                                j3 = j + 6;
                                long l2 = l ^ ((long) boundsCalculator.getByte(j4) << 35);
                                if (l2 < 0L) {
                                    result = -34093383808L ^ l2;
                                } else {
                                    j4 = j + 7;
                                    l = l2 ^ ((long) boundsCalculator.getByte(j3) << 42);
                                    if (l >= 0L) {
                                        result = 4363953127296L ^ l;
                                        j3 = j4;
                                    } else {
                                        j3 = j + 8;
                                        l2 = l ^ ((long) boundsCalculator.getByte(j4) << 49);
                                        if (l2 >= 0L) {
                                            j4 = j + 9;
                                            result = l2 ^ ((long) boundsCalculator.getByte(j3) << 56) ^ 0xfe03f80fe03f80L;
                                            if (result < 0L) {
                                                j3 = j + 10;
                                                // As in the 32-bit path, a tenth byte with its
                                                // continuation bit set sends the read to
                                                // readRawVarint64Slow, which throws.
                                                if (boundsCalculator.getByte(j4) < 0L) {
                                                    return readRawVarint64Slow();
                                                }
                                            } else {
                                                j3 = j4;
                                            }
                                        } else {
                                            result = -558586000294016L ^ l2;
                                        }
                                    }
                                }
                            } else {
                                result = 266354560L ^ l;
                                j3 = j4;
                            }
                        }
                    }
                }
                this.bufferPos = j3;
                return result;
            }
        }
        return readRawVarint64Slow();
    }

    @Override // unnamed.ChaCha20Cipher
    public final long readFixed64() {
        return readRawLittleEndian64Slow();
    }

    @Override // unnamed.ChaCha20Cipher
    public final long readRawLittleEndian64() {
        return readRawLittleEndian64Slow();
    }

    @Override // unnamed.ChaCha20Cipher
    public final int readEnum() {
        return readRawVarint32();
    }

    @Override // unnamed.ChaCha20Cipher
    public final int readSFixed32() {
        return readRawLittleEndian32();
    }

    @Override // unnamed.ChaCha20Cipher
    public final int readFixed32() {
        return readRawLittleEndian32();
    }

    public final int readRawLittleEndian32() {
        long j = this.bufferLimit;
        long j2 = this.bufferPos;
        // Fast path when four bytes lie in the current buffer; byte 0 is least significant, e.g.
        // 01 02 00 00 gives 0x0201 = 513.
        if (j - j2 >= 4) {
            this.bufferPos = j2 + 4;
            BoundsCalculator boundsCalculator = UnsafeMemory.accessor;
            return (boundsCalculator.getByte(j2) & 255) | ((boundsCalculator.getByte(j2 + 1) & 255) << 8) | ((boundsCalculator.getByte(j2 + 2) & 255) << 16) | ((boundsCalculator.getByte(j2 + 3) & 255) << 24);
        }
        // Java evaluates operands left to right, so the first readRawByte still supplies the
        // lowest byte when the value spans two buffers.
        return (readRawByte() & 255) | ((readRawByte() & 255) << 8) | ((readRawByte() & 255) << 16) | ((readRawByte() & 255) << 24);
    }

    @Override // unnamed.ChaCha20Cipher
    public final int readSInt32() {
        return ChaCha20Cipher.decodeZigZagInt(readRawVarint32());
    }

    @Override // unnamed.ChaCha20Cipher
    public final long readSInt64() {
        return ChaCha20Cipher.decodeZigZagLong(readRawVarint64SlowPath());
    }

    @Override // unnamed.ChaCha20Cipher
    public final boolean readBool() {
        // Read as a 64-bit varint, so every byte of a long encoding is consumed and any non-zero
        // value counts as true.
        return readRawVarint64SlowPath() != 0;
    }

    @Override // unnamed.ChaCha20Cipher
    public final String readString() {
        try {
            byte[] bArrCopyMemory;
            int rawVarint32 = readRawVarint32();
            // Fast path: the whole string is in the current buffer and is copied out with one
            // memory copy; bufferPos moves past it only after the String is built.
            if (rawVarint32 > 0 && rawVarint32 <= this.bufferLimit - this.bufferPos) {
                byte[] bArr = new byte[rawVarint32];
                UnsafeMemory.accessor.copyMemory(this.bufferPos, bArr, 0L, rawVarint32);
                String str = new String(bArr, ByteConstants.UTF_8);
                this.bufferPos += rawVarint32;
                return str;
            }
            // A string spanning buffers is gathered by readRawBytesInto, bounded by
            // bytesRemainingTotal so a pushed limit is honored; length 0 returns "", a negative
            // length throws negativeSize and a too-long length throws truncatedInput.
            if (rawVarint32 > 0 && rawVarint32 <= bytesRemainingTotal()) {
                bArrCopyMemory = new byte[rawVarint32];
                readRawBytesInto(rawVarint32, bArrCopyMemory);
            } else {
                if (rawVarint32 == 0) {
                    return "";
                }
                if (rawVarint32 < 0) {
                    throw ProtocolParseException.negativeSize();
                }
                throw ProtocolParseException.truncatedInput();
            }
            return new String(bArrCopyMemory, ByteConstants.UTF_8);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override // unnamed.ChaCha20Cipher
    public final String readStringRequireUtf8() {
        try {
            byte[] bArrCopyMemory;
            int rawVarint32 = readRawVarint32();
            if (rawVarint32 > 0 && rawVarint32 <= this.bufferLimit - this.bufferPos) {
                // Index from the start of the buffer: the offset past the position recorded when
                // this buffer was entered, plus that position.
                int i = (int) (this.bufferPos - this.bufferStart) + this.currentBuffer.position();
                ByteBuffer byteBuffer = this.currentBuffer;
                String strDecodeBuffer;
                // Heap buffers are decoded from their backing array, shifted by arrayOffset;
                // direct buffers go through decodeBuffer with the buffer-relative index.
                if (byteBuffer.hasArray()) {
                    Utf8.processor.getClass();
                    strDecodeBuffer = DispatchHelper.decodeUtf8Bytes(byteBuffer.array(), i + byteBuffer.arrayOffset(), rawVarint32);
                } else {
                    strDecodeBuffer = DispatchHelper.decodeBuffer(byteBuffer, i, rawVarint32);
                }
                this.bufferPos += rawVarint32;
                return strDecodeBuffer;
            }
            // Unlike readString, a length of 0 is taken here and decodes an empty array.
            if (rawVarint32 >= 0 && rawVarint32 <= bytesRemainingTotal()) {
                bArrCopyMemory = new byte[rawVarint32];
                readRawBytesInto(rawVarint32, bArrCopyMemory);
                Utf8.processor.getClass();
                return DispatchHelper.decodeUtf8Bytes(bArrCopyMemory, 0, rawVarint32);
            }
            if (rawVarint32 == 0) {
                return "";
            }
            if (rawVarint32 <= 0) {
                throw ProtocolParseException.negativeSize();
            }
            throw ProtocolParseException.truncatedInput();
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override // unnamed.ChaCha20Cipher
    public final ByteData readBytes() {
        try {
            byte[] bArrCopyMemory;
            int rawVarint32 = readRawVarint32();
            // Same fast path and fallbacks as readString, producing ByteData; length 0 returns the
            // shared ByteDataConstants.EMPTY.
            if (rawVarint32 > 0 && rawVarint32 <= this.bufferLimit - this.bufferPos) {
                byte[] bArr = new byte[rawVarint32];
                UnsafeMemory.accessor.copyMemory(this.bufferPos, bArr, 0L, rawVarint32);
                ByteData byteData = new ByteData(bArr);
                this.bufferPos += rawVarint32;
                return byteData;
            }
            if (rawVarint32 > 0 && rawVarint32 <= bytesRemainingTotal()) {
                bArrCopyMemory = new byte[rawVarint32];
                readRawBytesInto(rawVarint32, bArrCopyMemory);
            } else {
                if (rawVarint32 == 0) {
                    return ByteDataConstants.EMPTY;
                }
                if (rawVarint32 < 0) {
                    throw ProtocolParseException.negativeSize();
                }
                throw ProtocolParseException.truncatedInput();
            }
            return new ByteData(bArrCopyMemory);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    public final byte readRawByte() {
        try {
            // An exhausted buffer is replaced by the next one before reading, and truncatedInput
            // is thrown only when none is left; this check ignores totalBytes and pushed limits.
            if (this.bufferLimit - this.bufferPos == 0) {
                if (!this.bufferIterator.hasNext()) {
                    throw ProtocolParseException.truncatedInput();
                }
                advanceBuffer();
            }
            long j = this.bufferPos;
            this.bufferPos = 1 + j;
            return UnsafeMemory.accessor.getByte(j);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override // unnamed.ChaCha20Cipher
    public final int pushLimit(int i) throws ProtocolParseException {
        // The length is relative to the current position; the previous limit is returned, and
        // popLimit expects that value back to restore it.
        if (i < 0) {
            throw ProtocolParseException.negativeSize();
        }
        int totalBytesRead = getTotalBytesRead() + i;
        int i2 = this.currentLimit;
        // A nested limit may not reach past the one enclosing it.
        if (totalBytesRead > i2) {
            throw ProtocolParseException.truncatedInput();
        }
        this.currentLimit = totalBytesRead;
        // Example: totalBytes 100, no overflow, 10 bytes read, pushLimit(20): the limit becomes
        // 30, totalBytes 30 and sliceOverflow 70, and 2147483647 is returned.
        int i3 = this.totalBytes + this.sliceOverflow;
        this.totalBytes = i3;
        if (i3 > totalBytesRead) {
            int i4 = i3 - totalBytesRead;
            this.sliceOverflow = i4;
            this.totalBytes = i3 - i4;
        } else {
            this.sliceOverflow = 0;
        }
        return i2;
    }

    @Override // unnamed.ChaCha20Cipher
    public final void popLimit(int i) {
        // Restores the given limit and regrows totalBytes from sliceOverflow; continuing the
        // example, popLimit(2147483647) gives totalBytes 100 and sliceOverflow 0.
        this.currentLimit = i;
        int i2 = this.totalBytes + this.sliceOverflow;
        this.totalBytes = i2;
        if (i2 > i) {
            int i3 = i2 - i;
            this.sliceOverflow = i3;
            this.totalBytes = i2 - i3;
        } else {
            this.sliceOverflow = 0;
        }
    }

    public final void readRawBytesInto(int i, byte[] bArr) throws ProtocolParseException {
        // Fails before any copying, so nothing is consumed when the data is too short.
        if (i > bytesRemainingTotal()) {
            if (i > 0) {
                throw ProtocolParseException.truncatedInput();
            }
            return;
        }
        int i2 = i;
        while (i2 > 0) {
            if (this.bufferLimit - this.bufferPos == 0) {
                if (!this.bufferIterator.hasNext()) {
                    throw ProtocolParseException.truncatedInput();
                }
                advanceBuffer();
            }
            // Copies at most what the current buffer holds into the array at offset i - i2; e.g. 7
            // bytes with 3 left copies 3 to offset 0, advances, then copies 4 to offset 3.
            int iMin = Math.min(i2, (int) (this.bufferLimit - this.bufferPos));
            long j = this.bufferPos;
            UnsafeMemory.accessor.copyMemory(j, bArr, i - i2, iMin);
            i2 -= iMin;
            this.bufferPos += iMin;
        }
    }

    @Override // unnamed.ChaCha20Cipher
    public final float readFloat() {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override // unnamed.ChaCha20Cipher
    public final double readDouble() {
        return Double.longBitsToDouble(readRawLittleEndian64Slow());
    }

    public final long readRawLittleEndian64Slow() {
        long j = this.bufferLimit;
        long j2 = this.bufferPos;
        // Same layout as readRawLittleEndian32 over eight bytes, with & 255L masks so each byte is
        // widened to long without sign extension before shifting past 31.
        if (j - j2 >= 8) {
            this.bufferPos = j2 + 8;
            BoundsCalculator boundsCalculator = UnsafeMemory.accessor;
            return (boundsCalculator.getByte(j2) & 255L) | ((boundsCalculator.getByte(j2 + 1) & 255L) << 8) | ((boundsCalculator.getByte(j2 + 2) & 255L) << 16) | ((boundsCalculator.getByte(j2 + 3) & 255L) << 24) | ((boundsCalculator.getByte(j2 + 4) & 255L) << 32) | ((boundsCalculator.getByte(j2 + 5) & 255L) << 40) | ((boundsCalculator.getByte(j2 + 6) & 255L) << 48) | ((boundsCalculator.getByte(j2 + 7) & 255L) << 56);
        }
        // Split across two statements but still evaluated left to right, so the first byte read is
        // the lowest.
        long rawByte = (readRawByte() & 255L) | ((readRawByte() & 255L) << 8) | ((readRawByte() & 255L) << 16) | ((readRawByte() & 255L) << 24) | ((readRawByte() & 255L) << 32) | ((readRawByte() & 255L) << 40);
        return rawByte | ((readRawByte() & 255L) << 48) | ((readRawByte() & 255L) << 56);
    }

    public final int bytesRemainingTotal() {
        // Bytes left before totalBytes, which reflects any pushed limit; e.g. totalBytes 30 with
        // 13 read gives 17.
        return (int) ((((long) (this.totalBytes - this.bufferOffsetTotal)) - this.bufferPos) + this.bufferStart);
    }

    // Rethrows any throwable without the caller having to declare it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }
}
