/*
 * Immutable record of table header values plus per-entry entries, offsets and sizes, set only
 * through its constructor.
 */
package unnamed;

public final class TableInfo {
    public final int version;
    public final int size;
    public final long offset;
    public final long length;
    public final long duration;
    public final ErrorType type;
    public final int count;
    public final TableEntry[] entries;
    public final int entryCount;
    /**
     * The arrays are stored by reference, so callers that keep them see any later changes to their
     * elements.
     */
    public final long[] offsets;
    public final long[] sizes;

    public TableInfo(
            int version,
            int size,
            long offset,
            long length,
            long duration,
            ErrorType frameFilter,
            int frameCount,
            TableEntry[] channels,
            int entryCount,
            long[] offsets,
            long[] sizes) {
        this.version = version;
        this.size = size;
        this.offset = offset;
        this.length = length;
        this.duration = duration;
        // Parameter and field names differ here: frameFilter fills type, frameCount fills count
        // and channels fills entries.
        this.type = frameFilter;
        this.count = frameCount;
        this.entries = channels;
        this.entryCount = entryCount;
        this.offsets = offsets;
        this.sizes = sizes;
    }
}
