/*
 * Mutable holder for a single buffer size, initialised to 8.
 */
package unnamed;

public final class BufferConfig {
    public int bufferSize;

    public BufferConfig() {
        this.bufferSize = 8;
    }
}
