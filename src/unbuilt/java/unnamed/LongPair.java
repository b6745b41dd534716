/*
 * Immutable pair of non-negative longs compared by value; ZERO is a shared (0, 0) instance.
 */
package unnamed;

public final class LongPair {
    public static final LongPair ZERO = new LongPair(0L, 0L);
    public final long start;
    public final long end;

    static {
        new LongPair(Long.MAX_VALUE, Long.MAX_VALUE);
        new LongPair(Long.MAX_VALUE, 0L);
        new LongPair(0L, Long.MAX_VALUE);
    }

    public LongPair(long start, long end) {
        // Negative values are rejected, and start may exceed end, since no order between the two
        // is checked.
        ArgumentChecks.checkArgument(start >= 0L);
        ArgumentChecks.checkArgument(end >= 0L);
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && LongPair.class == obj.getClass()) {
            LongPair other = (LongPair) obj;
            return this.start == other.start && this.end == other.end;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits before mixing: start 2, end 5 gives 2*31+5 = 67,
        // while a start of 2^32 hashes like a start of 0.
        return (int) this.start * 31 + (int) this.end;
    }
}
