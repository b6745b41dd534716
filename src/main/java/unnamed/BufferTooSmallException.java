/*
 * Unchecked state exception whose message shows two given sizes, the first below the second.
 */
package unnamed;

public final class BufferTooSmallException extends IllegalStateException {
    public BufferTooSmallException(int i, int i2) {
        super("Buffer too small (" + i + " < " + i2 + ")");
    }
}
