package unnamed;

import java.util.Arrays;

public final class ByteArrayWriter {

    public byte[] buffer;
    public int marker;
    public boolean enabled;
    public int position;
    public int state;

    public static final byte[] START_CODE = new byte[] {0, 0, 1};

    /**
     * Starts at 128 bytes and grows only when a write needs more.
     */
    public ByteArrayWriter() {
        buffer = new byte[128];
    }

    /**
     * Writes data to the buffer while writing is enabled.
     *
     * @param data The data to buffer.
     * @param offset The offset of the data to buffer.
     * @param limit The limit (exclusive) of the data to buffer.
     */
    public final void write(byte[] data, int offset, int limit) {
        // While disabled, incoming bytes are dropped, not queued.
        if (!enabled) {
            return;
        }

        // Append the data, doubling the buffer when it is too small
        int length = limit - offset;
        byte[] current = buffer;
        int capacity = current.length;
        int required = position + length;
        if (capacity < required) {
            // Grows to twice the required size, not twice the capacity. Position 120 plus 20 bytes
            // gives 280.
            buffer = Arrays.copyOf(current, required + required);
        }
        System.arraycopy(data, offset, buffer, position, length);
        position += length;
    }
}
