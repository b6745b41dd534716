/*
 * Immutable set holding exactly one non-null element; membership, hashing, copying and text all
 * come from that element.
 */
package unnamed;

public final class SingletonImmutableSet extends ImmutableHashSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        // getClass throws NullPointerException for null, and the field is final, so element is
        // never null afterwards.
        element.getClass();
        this.element = element;
    }

    @Override
    public final boolean contains(Object target) {
        return this.element.equals(target);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final int copyIntoArray(Object[] objects) {
        // Writes only slot 0 and reports 1 element copied, so the array must have length at least
        // 1.
        objects[0] = this.element;
        return 1;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final ListBase iterator() {
        return new SingleElementIterator(this.element);
    }

    @Override
    public final String toString() {
        String elementString = this.element.toString();
        // The builder's capacity is the text length plus 2 for the brackets: "ab" gives "[ab]".
        return new StringBuilder(String.valueOf(elementString).length() + 2).append('[').append(elementString).append(']').toString();
    }
}
