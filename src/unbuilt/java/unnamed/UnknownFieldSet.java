/*
 * Stores protocol buffer fields of no known meaning as parallel arrays of raw tags and values, so
 * they can be measured and written back unchanged. Fields are appended with addField while
 * mutable, in arrival order, and equals, hashCode and writeTo all keep that order.
 * getSerializedSize and writeTo split each tag into field number and wire type, handle wire types
 * 0, 1, 2, 3 and 5, and recurse into nested sets for groups.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty instance; it is immutable, so addField on it throws.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);

    /**
     * -1 means not yet computed; getSerializedSize caches its result here.
     */
    public int memoizedSize = -1;
    /**
     * Number of used slots; entries past it in tags and values are spare capacity.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Starts with room for 8 fields before ensureCapacity has to copy the arrays.
     */
    public static UnknownFieldSet newMutable() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) obj;
        int count = this.count;
        // Different counts are unequal; otherwise tags are compared in order, then values with
        // equals, so the same fields in another order don't match.
        if (count == other.count) {
            int[] tags = this.tags;
            int[] otherTags = other.tags;
            int i = 0;
            while (true) {
                if (i >= count) {
                    Object[] values = this.values;
                    Object[] otherValues = other.values;
                    int valueCount = this.count;
                    for (int i2 = 0; i2 < valueCount; i2++) {
                        if (!values[i2].equals(otherValues[i2])) {
                            return false;
                        }
                    }
                    return true;
                } else if (tags[i] != otherTags[i]) {
                    return false;
                } else {
                    i++;
                }
            }
        } else {
            return false;
        }
    }

    public final void ensureCapacity(int i) {
        int[] tags = this.tags;
        // Grows to the larger of the request and 1.5 times count, never below 8: with count 8 and
        // capacity 8, asking for 9 gives 8/2+8 = 12 slots.
        if (i > tags.length) {
            int count = this.count;
            int i2 = (count / 2) + count;
            if (i2 >= i) {
                i = i2;
            }
            if (i < 8) {
                i = 8;
            }
            this.tags = Arrays.copyOf(tags, i);
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = this.count;
        // Mixes count, the tag sequence and the value sequence with multiplier 31, matching the
        // three things equals compares.
        int i2 = (i + 527) * 31;
        int[] tags = this.tags;
        int i3 = 17;
        int i4 = 17;
        for (int i5 = 0; i5 < i; i5++) {
            i4 = (i4 * 31) + tags[i5];
        }
        int i6 = (i2 + i4) * 31;
        Object[] values = this.values;
        for (int i7 = 0; i7 < this.count; i7++) {
            i3 = (i3 * 31) + values[i7].hashCode();
        }
        return i6 + i3;
    }

    // Each tag holds the field number above its three low wire-type bits.
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int i4 = this.tags[i3];
            // For tag 10, the field number is 10 >>> 3 = 1 and the wire type is 10 & 7 = 2, a
            // length-delimited field.
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            if (i6 != 0) {
                if (i6 == 1) {
                    i2 += WireSizes.fixed64FieldSize(i5);
                } else if (i6 == 2) {
                    i2 += WireSizes.bytesFieldSize(i5, (IndexedSequence) this.values[i3]);
                } else if (i6 != 3) {
                    if (i6 == 5) {
                        i2 += WireSizes.fixed32FieldSize(i5);
                    } else {
                        int code = WireFormatException.code;
                        // Wire types 4, 6 and 7 can't be sized and raise IllegalStateException.
                        throw new IllegalStateException(new InvalidWireTypeException2());
                    }
                } else {
                    // A group counts its nested fields plus the field tag twice, once for start
                    // and once for end.
                    i2 = ((UnknownFieldSet) this.values[i3]).getSerializedSize() + (WireSizes.tagSize(i5) << 1) + i2;
                }
            } else {
                i2 += WireSizes.varint64FieldSize(i5, (Long) this.values[i3]);
            }
        }
        this.memoizedSize = i2;
        return i2;
    }

    public final void addField(int i, Object obj) {
        if (this.mutable) {
            // Grows first so slot count is free, then appends at the end, keeping arrival order.
            ensureCapacity(this.count + 1);
            int[] tags = this.tags;
            int i2 = this.count;
            tags[i2] = i;
            this.values[i2] = obj;
            this.count = i2 + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }

    public final void writeTo(ConfigLoadTask writer) {
        // An empty set writes nothing.
        if (this.count == 0) {
            return;
        }
        for (int i = 0; i < this.count; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            int i3 = i2 >>> 3;
            int i4 = i2 & 7;
            if (i4 == 0) {
                writer.writeUInt64(i3, (Long) obj);
            } else if (i4 == 1) {
                writer.writeFixed64(i3, (Long) obj);
            } else if (i4 == 2) {
                writer.writeBytes(i3, (IndexedSequence) obj);
            } else if (i4 != 3) {
                if (i4 != 5) {
                    // Any wire type other than 0, 1, 2, 3 and 5 throws a RuntimeException.
                    throw new RuntimeException(WireFormatException.invalidWireType());
                }
                writer.writeFixed32(i3, (Integer) obj);
            } else {
                // A group is written as start tag, the nested set's fields recursively, then end
                // tag with the same field number.
                writer.writeStartGroup(i3);
                ((UnknownFieldSet) obj).writeTo(writer);
                writer.writeEndGroup(i3);
            }
        }
    }
}
