/*
 * Receives requests to skip a byte count or the rest of a stream.
 */
package unnamed;

public interface SkipCallback {
    void skipBytes(int numBytes);
    void skipRemaining(int streamLength);
}
