/*
 * Immutable hash set backed by two arrays. elements keeps members in order for iteration and
 * copying, while table2 is an open-addressed lookup table indexed by the smeared hash ANDed with
 * mask. contains probes table2 slot by slot from the hashed position. iterator lazily builds and
 * caches a list view over the first size elements. The hash code is computed elsewhere and passed
 * in, and EMPTY_SET uses zero-length arrays for both tables.
 */
package unnamed;

public final class FixedSet extends ImmutableHashSet {
    public static final Object[] EMPTY_ARRAY;
    public static final FixedSet EMPTY_SET;
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table2;
    /**
     * Every probe index is ANDed with mask, so mask must be less than table2.length for lookups to
     * stay in range.
     */
    public final transient int mask;
    public final transient int size;

    static {
        Object[] empty = new Object[0];
        EMPTY_ARRAY = empty;
        EMPTY_SET = new FixedSet(0, 0, 0, empty, empty);
    }

    public FixedSet(int hash, int mask, int size, Object[] elements, Object[] table2) {
        this.elements = elements;
        this.hash = hash;
        this.table2 = table2;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int getLength() {
        return this.size;
    }

    @Override
    public final Object[] getElements() {
        return this.elements;
    }

    @Override
    public final boolean contains(Object obj) {
        // null is never reported as a member.
        if (obj != null) {
            Object[] table = this.table2;
            // An empty table, as in EMPTY_SET, answers false without hashing.
            if (table.length != 0) {
                int index = Assertions.smearedHash(obj);
                // Open addressing: probe successive slots until a match or an empty slot.
                while (true) {
                    int i = index & this.mask;
                    Object candidate = table[i];
                    // An empty slot ends the probe chain, so a lookup for an absent value only
                    // stops if the table has at least one null slot.
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(obj)) {
                        return true;
                    }
                    // The next pass masks the incremented index, so probing wraps: with mask 7,
                    // slot 7 moves to 8 & 7 = 0.
                    index = i + 1;
                }
            }
        }
        return false;
    }

    @Override
    public final ListBase iterator() {
        // The inherited table field caches the list view, so it is built only on the first
        // iteration.
        ImmutableLists immutableLists = this.table;
        if (immutableLists == null) {
            immutableLists = asList();
            this.table = immutableLists;
        }
        return immutableLists.listIterator(0);
    }

    @Override
    public final int getIndexOffset() {
        // Members start at index 0 of elements.
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final int copyInto(Object[] dst) {
        Object[] src = this.elements;
        int n = this.size;
        // Copies only the first size members to the start of dst and returns that count; dst must
        // have at least size slots.
        System.arraycopy(src, 0, dst, 0, n);
        return n;
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final ImmutableLists asList() {
        Object[] elements = this.elements;
        int size = this.size;
        return ImmutableLists.fromArray(size, elements);
    }
}
