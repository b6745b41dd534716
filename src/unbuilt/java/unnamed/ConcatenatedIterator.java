/*
 * Chains two iterators, first one of Integers and then one of Strings, and wraps each element as a
 * ProcessName built from its text.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatenatedIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatenatedIterator(Iterator iterator, Iterator sequence2) {
        this.first = iterator;
        this.second = sequence2;
    }

    @Override
    public final boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    @Override
    public final Object next() {
        Iterator iterator = this.first;
        if (iterator.hasNext()) {
            // Integers from the first iterator are turned into their decimal string before
            // wrapping, so 42 becomes a ProcessName of "42".
            return new ProcessName(((Integer) iterator.next()).toString());
        }
        Iterator sequence2 = this.second;
        if (sequence2.hasNext()) {
            return new ProcessName((String) sequence2.next());
        }
        // Reached only when both iterators are exhausted.
        throw new NoSuchElementException();
    }
}
