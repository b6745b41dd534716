/*
 * Fixed set holding exactly one element. Its membership test, hash and string form all delegate to
 * that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonSet extends FixedSet {
    public final transient Object element;

    public SingletonSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        // Calls equals on the stored element, so a null element throws here.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // Writes only slot 0 and returns the count written, so the array needs a length of at
        // least 1.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return TextJoin.concat("[", this.element.toString(), "]");
    }
}
