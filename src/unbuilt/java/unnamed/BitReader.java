package unnamed;

/**
 * Reads bits from a byte array. The escaped and LSB-first readers use byteOffset, bitOffset and
 * byteLimit as named; the MSB-first readers (readBoolean, readBitsRaw, readBitsInto, seekToBit,
 * skipOneBit, skipBitsUnchecked, alignToByte, bitsRemaining, setSource) use byteLimit as the byte
 * position, byteOffset as the bit position and bitOffset as the byte limit.
 */
public final class BitReader {
    public int bitOffset;
    public int byteLimit;
    public int byteOffset;
    public byte[] data;

    public BitReader() {
        this.data = ArrayUtil.EMPTY_BYTE_ARRAY;
    }

    public BitReader(int bitOffset, byte[] bArr) {
        this.data = bArr;
        this.bitOffset = bitOffset;
    }

    public BitReader(byte[] bArr) {
        this.data = bArr;
        this.byteLimit = bArr.length;
    }

    public BitReader(byte[] bArr, int i, int i2) {
        this.data = bArr;
        this.byteOffset = i;
        this.byteLimit = i2;
        this.bitOffset = 0;
        checkBitPosition();
    }

    /**
     * The position is valid while byteOffset is in [0, byteLimit), or exactly at byteLimit with no
     * bits used, which marks the end.
     */
    public void checkBitPosition() {
        boolean z = false;
        if (this.byteOffset >= 0) {
            int i = this.byteLimit;
            if (this.byteOffset < i || (this.byteOffset == i && this.bitOffset == 0)) {
                z = true;
            }
        }
        Assertions.checkState(z);
    }

    /**
     * Same rule for the MSB-first readers, where byteLimit is the position and bitOffset is the
     * limit.
     */
    public void checkPosition() {
        boolean z = false;
        if (this.byteLimit >= 0) {
            int i = this.bitOffset;
            if (this.byteLimit < i || (this.byteLimit == i && this.byteOffset == 0)) {
                z = true;
            }
        }
        Assertions.checkState(z);
    }

    /**
     * An aligned position stays put. Otherwise the position moves to the start of the next byte.
     */
    public void alignToByte() {
        if (this.byteOffset == 0) {
            return;
        }
        this.byteOffset = 0;
        this.byteLimit++;
        checkPosition();
    }

    public int bitsRemaining() {
        // Example: limit 10, byte 3 and bit 5 give 7 * 8 - 5 = 51.
        return ((this.bitOffset - this.byteLimit) * 8) - this.byteOffset;
    }

    /**
     * A 3 after two zero bytes is an escape byte, which the escaped readers step over.
     */
    public boolean isEmulationByte(int i) {
        if (i >= 2 && i < this.byteLimit && this.data[i] == 3) {
            byte[] bArr = this.data;
            if (bArr[i - 2] == 0 && bArr[i - 1] == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean readBit() {
        // Reads LSB-first, so bitOffset counts from the least significant bit.
        int i = (this.data[this.byteOffset] & 255) >> this.bitOffset;
        skipBits(1);
        return (i & 1) == 1;
    }

    public boolean readBoolean() {
        int i = this.data[this.byteLimit] & (128 >> this.byteOffset);
        skipOneBit();
        return i != 0;
    }

    public boolean readFlag() {
        int i = this.data[this.byteOffset] & (128 >> this.bitOffset);
        advanceBit();
        return i != 0;
    }

    public int readSignedGolomb() {
        int readUnsignedGolomb = readUnsignedGolomb();
        // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
        return ((readUnsignedGolomb % 2 == 0 ? -1 : 1) * (readUnsignedGolomb + 1)) / 2;
    }

    public int readUnsignedGolomb() {
        int i = 0;
        // Counts zero bits up to the first 1, then reads that many more bits. For example, bits 0
        // 0 1 1 0 give 3 + 2 = 5.
        while (!readFlag()) {
            i++;
        }
        return ((1 << i) - 1) + (i > 0 ? readBitsEscaped(i) : 0);
    }

    public void seekToBit(int i) {
        this.byteLimit = i / 8;
        // Example: bit 19 is byte 2, bit 3.
        this.byteOffset = i - (this.byteLimit * 8);
        checkPosition();
    }

    /**
     * Does not step over escape bytes.
     */
    public void skipBits(int i) {
        this.byteOffset += i / 8;
        this.bitOffset = (i - ((i / 8) * 8)) + this.bitOffset;
        if (this.bitOffset > 7) {
            this.byteOffset++;
            this.bitOffset -= 8;
        }
        boolean z = false;
        if (this.byteOffset >= 0) {
            int i2 = this.byteLimit;
            if (this.byteOffset < i2 || (this.byteOffset == i2 && this.bitOffset == 0)) {
                z = true;
            }
        }
        Assertions.checkState(z);
    }

    public int readBitsEscaped(int i) {
        this.bitOffset += i;
        int i2 = 0;
        while (this.bitOffset > 8) {
            this.bitOffset -= 8;
            i2 |= (this.data[this.byteOffset] & 255) << this.bitOffset;
            boolean isEmulationByte = isEmulationByte(this.byteOffset + 1);
            this.byteOffset += isEmulationByte ? 2 : 1;
        }
        int i3 = i2 | ((this.data[this.byteOffset] & 255) >> (8 - this.bitOffset));
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            boolean isEmulationByte2 = isEmulationByte(this.byteOffset + 1);
            this.byteOffset += !isEmulationByte2 ? 1 : 2;
        }
        // Keeps the low i bits. i must be 1 to 32, because Java reduces a shift of 32 to 0.
        int i5 = i3 & (-1 >>> (32 - i));
        checkBitPosition();
        return i5;
    }

    public int readBitsRaw(int i) {
        // Needed because a mask shift of 32 would act as 0 and keep every bit.
        if (i == 0) {
            return 0;
        }
        this.byteOffset += i;
        int i2 = 0;
        while (this.byteOffset > 8) {
            this.byteOffset -= 8;
            i2 |= (this.data[this.byteLimit] & 255) << this.byteOffset;
            this.byteLimit++;
        }
        int i3 = i2 | ((this.data[this.byteLimit] & 255) >> (8 - this.byteOffset));
        if (this.byteOffset == 8) {
            this.byteOffset = 0;
            this.byteLimit++;
        }
        int i5 = i3 & (-1 >>> (32 - i));
        checkPosition();
        return i5;
    }

    public void skipOneBit() {
        int i = this.byteOffset + 1;
        this.byteOffset = i;
        if (i == 8) {
            this.byteOffset = 0;
            this.byteLimit++;
        }
        checkPosition();
    }

    public void advanceBit() {
        int i = this.bitOffset + 1;
        this.bitOffset = i;
        if (i == 8) {
            this.bitOffset = 0;
            this.byteOffset += isEmulationByte(this.byteOffset + 1) ? 2 : 1;
        }
        checkBitPosition();
    }

    public void skipBitsAndEscapes(int i) {
        int i2 = this.byteOffset;
        this.byteOffset = i2 + (i / 8);
        this.bitOffset = (i - ((i / 8) * 8)) + this.bitOffset;
        if (this.bitOffset > 7) {
            this.byteOffset++;
            this.bitOffset -= 8;
        }
        // Each escape byte inside the skipped span lengthens the skip by one byte.
        for (int i3 = i2 + 1; i3 <= this.byteOffset; i3++) {
            if (isEmulationByte(i3)) {
                this.byteOffset++;
                i3 += 2;
            }
        }
        checkBitPosition();
    }

    /**
     * Copies i bits MSB-first into bArr. Whole bytes come first, each joined from two source
     * bytes.
     */
    public void readBitsInto(int i, byte[] bArr) {
        int i2;
        int i3 = 0;
        while (true) {
            i2 = i >> 3;
            if (i3 < i2) {
                bArr[i3] = (byte) (this.data[this.byteLimit] << this.byteOffset);
                this.byteLimit++;
                byte[] bArr2 = this.data;
                bArr[i3] = (byte) ((bArr2[this.byteLimit] & 255) >> (8 - this.byteOffset) | bArr[i3]);
                i3++;
            } else {
                int i4 = i & 7;
                if (i4 != 0) {
                    // Keeps the low 8 - i4 bits already in the last byte. The bits read fill its
                    // top i4 bits.
                    bArr[i2] = (byte) (bArr[i2] & (255 >> i4));
                    int i5 = this.byteOffset;
                    if (i5 + i4 > 8) {
                        bArr[i2] = (byte) (bArr[i2] | ((this.data[this.byteLimit] & 255) << i5));
                        this.byteLimit++;
                        i5 -= 8;
                    }
                    this.byteOffset = i5 + i4;
                    bArr[i2] = (byte) ((byte) (((this.data[this.byteLimit] & 255) >> (8 - this.byteOffset)) << (8 - i4)) | bArr[i2]);
                    if (this.byteOffset == 8) {
                        this.byteOffset = 0;
                        this.byteLimit++;
                    }
                    checkPosition();
                    return;
                }
                return;
            }
        }
    }

    public void skipBitsUnchecked(int i) {
        this.byteLimit += i / 8;
        this.byteOffset = (i - ((i / 8) * 8)) + this.byteOffset;
        if (this.byteOffset > 7) {
            this.byteLimit++;
            this.byteOffset -= 8;
        }
        checkPosition();
    }

    public int readBits(int i) {
        int i5 = this.byteOffset;
        int i6 = 8 - this.bitOffset;
        int i7 = i5 + 1;
        int min = Math.min(i, i6);
        // The first min bits come from the current byte at and above bitOffset and form the low
        // bits of the result.
        int i8 = ((this.data[i5] & 255) >> this.bitOffset) & (255 >> (8 - min));
        while (min < i) {
            i8 |= (this.data[i7] & 255) << min;
            min += 8;
            i7++;
        }
        skipBits(i);
        return i8 & (-1 >>> (32 - i));
    }

    public void setSource(ParsableByteArray parsableByteArray) {
        this.data = parsableByteArray.data;
        int i = parsableByteArray.position;
        this.byteLimit = 0;
        this.byteOffset = 0;
        this.bitOffset = i;
        seekToBit(parsableByteArray.limit * 8);
    }
}
