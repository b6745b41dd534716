/*
 * Discards every byte written and only adds up how many there were in the public byteCount, so
 * output size can be measured without storing it.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long byteCount = 0;

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.byteCount++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        this.byteCount += bArr.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        int i3;
        // Rejects bad offsets like a real stream; the i3 >= 0 test catches int overflow of i + i2,
        // e.g. i = 1, i2 = Integer.MAX_VALUE.
        if (i >= 0 && i <= bArr.length && i2 >= 0 && (i3 = i + i2) <= bArr.length && i3 >= 0) {
            this.byteCount += i2;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
