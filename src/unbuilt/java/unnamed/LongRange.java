/*
 * A pair of long bounds whose equality and hash treat every range with lower above upper as one
 * shared empty value; `toString` prints "lower..upper".
 */
package unnamed;

public final class LongRange extends AbstractRange {
    static {
        new LongRange(1L, 0L);
    }

    public LongRange(long j, long j2) {
        super(j, j2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongRange)) {
            return false;
        }
        long j = this.lower;
        long j2 = this.upper;
        // Any two ranges with lower above upper are equal, for example 5..2 and 1..0, and both
        // hash to -1.
        if (j > j2 && ((LongRange) obj).lower > ((LongRange) obj).upper) {
            return true;
        }
        LongRange longRange = (LongRange) obj;
        return j == longRange.lower && j2 == longRange.upper;
    }

    @Override
    public final int hashCode() {
        long j = this.lower;
        long j2 = this.upper;
        if (j > j2) {
            return -1;
        }
        return (int) (((j ^ (j >>> 32)) * 31) + ((j2 >>> 32) ^ j2));
    }

    @Override
    public final String toString() {
        return this.lower + ".." + this.upper;
    }
}
