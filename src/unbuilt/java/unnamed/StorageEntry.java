/*
 * Immutable record of a named, tagged storage entry with timing, size, offset and optional id,
 * limit and flag values. The constructors reject null strings and negative start, end, size and
 * offset values.
 */
package unnamed;

public final class StorageEntry {
    public final long startTime;
    public final long endTime;
    public final String name;
    public final long offset;
    public final String tag;
    public final Long parentId;
    public final Long limit;
    public final long sizeBytes;
    public final long durationMs;
    public final Long maxId;
    public final Boolean enabled;

    public StorageEntry(String str, String str2, long j) {
        // The short form keeps the given duration, zeroes start, end, size and offset, and leaves
        // every nullable field null.
        this(str, str2, 0L, 0L, 0L, j, 0L, null, null, null, null);
    }

    public final StorageEntry copyWith(Long l, Long l2, Boolean enabled) {
        // Copies every other field and swaps in a new limit and maxId; an enabled of FALSE is
        // stored as null, so copyWith(5L, 9L, false) gives limit 5, maxId 9 and enabled null.
        return new StorageEntry(this.name, this.tag, this.startTime, this.endTime, this.sizeBytes, this.durationMs, this.offset, this.parentId, l, l2, (enabled == null || enabled.booleanValue()) ? enabled : null);
    }

    public StorageEntry(String str, String str2, long j, long j2, long j3, long j4, long j5, Long l, Long l2, Long l3, Boolean enabled) {
        boolean z = true;
        Checks.checkNotNull(str);
        Checks.checkNotNull(str2);
        this.name = str;
        this.tag = str2;
        Checks.checkArgument(j >= 0);
        this.startTime = j;
        Checks.checkArgument(j2 >= 0);
        this.endTime = j2;
        Checks.checkArgument(j3 >= 0);
        this.sizeBytes = j3;
        // durationMs is the only long left unchecked, so it may be negative.
        this.durationMs = j4;
        Checks.checkArgument(j5 < 0 ? false : z);
        this.offset = j5;
        this.parentId = l;
        this.limit = l2;
        this.maxId = l3;
        this.enabled = enabled;
    }
}
