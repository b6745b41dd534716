/*
 * Serves a fixed byte array as a readable data source. open sets a read window from a DataSpec's
 * position and length, read copies bytes from that window and advances it, and close ends the
 * session. The inherited ListenerList hooks run in this order: notifyDone at the start of open,
 * attach once open succeeds, notifyEvent with each read's byte count, and detach on close.
 */
package unnamed;

import android.net.Uri;

public final class ByteArrayDataSource extends ListenerList {

    public final byte[] data;
    public Uri uri;
    public int readOffset;
    public int remaining;
    public boolean opened;

    public ByteArrayDataSource(byte[] data) {
        super(false);
        // An empty array is refused at construction, so the data length is at least 1.
        Assertions.checkArgument(data.length > 0);
        this.data = data;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws CodedIOException {
        this.uri = dataSpec.uri;
        this.notifyDone(dataSpec);
        long value = dataSpec.position;
        int length = this.data.length;
        // A start position past the end throws. A start equal to the length is allowed and leaves
        // nothing to read.
        if (value > length) throw new CodedIOException();
        this.readOffset = (int) value;
        this.remaining = length - ((int) value);
        value = dataSpec.length;
        // A set length caps the window. For a 10-byte array with position 4 and length -1,
        // readOffset is 4 and remaining is 6; with length 3 instead, remaining is 3.
        if (value != -1L) this.remaining = (int) Math.min(this.remaining, value);
        this.opened = true;
        // attach is reached only after the checks pass, and opened is set just before it. So close
        // calls detach only for a session that attached.
        this.attach(dataSpec);
        value = dataSpec.length;
        // Returns the requested length when one was set, or else the bytes left from the position:
        // 6 in the example above.
        return value != -1L ? value : this.remaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        // A zero-length request returns 0 even after the data is used up; -1 marks the end only
        // for non-zero requests.
        if (readLength == 0) {
            return 0;
        } else {
            int count = this.remaining;
            if (count != 0) {
                // Copies at most what remains. With 6 bytes remaining, two reads of 4 return 4 and
                // then 2, and the next read returns -1.
                count = Math.min(readLength, count);
                System.arraycopy(this.data, this.readOffset, buffer, offset, count);
                this.readOffset += count;
                this.remaining -= count;
                this.notifyEvent(count);
                return count;
            } else {
                return -1;
            }
        }
    }

    @Override
    public final void close() {
        if (this.opened) {
            this.opened = false;
            this.detach();
        }
        // uri is cleared even when the source was not open, so getUri returns null after any
        // close.
        this.uri = null;
    }
}
