/*
 * Immutable key made of an object, two indices, a long sequence and an extra index, compared field
 * by field so it can serve as a hash key. The shorter constructors fill the missing indices with
 * -1, which hasPrimaryIndex treats as absent.
 */
package unnamed;

public final class CacheKey3 {
    public final Object value;
    public final int primaryIndex;
    public final int secondaryIndex;
    public final long sequence;
    public final int extraIndex;

    public CacheKey3(Object value, int primaryIndex, int secondaryIndex, long sequence, int extraIndex) {
        this.value = value;
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.sequence = sequence;
        this.extraIndex = extraIndex;
    }

    public CacheKey3(Object value, long sequence, int extraIndex) {
        this(value, -1, -1, sequence, extraIndex);
    }

    public CacheKey3(long sequence, Object value) {
        this(value, -1, -1, sequence, -1);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheKey3)) {
            return false;
        }
        CacheKey3 key = (CacheKey3) other;
        // value must be non-null, since equals is called on it; the sequence is compared in full
        // here.
        return this.value.equals(key.value) && this.primaryIndex == key.primaryIndex && this.secondaryIndex == key.secondaryIndex
                && this.sequence == key.sequence && this.extraIndex == key.extraIndex;
    }

    public final boolean hasPrimaryIndex() {
        return this.primaryIndex != -1;
    }

    @Override
    public final int hashCode() {
        int result = 17 * 31;
        result = (result + this.value.hashCode()) * 31;
        result = (result + this.primaryIndex) * 31;
        result = (result + this.secondaryIndex) * 31;
        // Only the low 32 bits of sequence feed the hash, so keys whose sequences differ by 2^32
        // collide but stay unequal.
        result = (result + (int) this.sequence) * 31;
        return result + this.extraIndex;
    }

    public final CacheKey3 withValue(Object newValue) {
        // Returns this same instance when the value is already equal, so no new key is allocated.
        return this.value.equals(newValue) ? this : new CacheKey3(newValue, this.primaryIndex, this.secondaryIndex, this.sequence, this.extraIndex);
    }
}
