package unnamed;

import java.util.NoSuchElementException;

/**
 * An iterator containing a single element.
 */
public final class SingleElementIterator2 extends BaseIterator {

    public final Object value;
    /**
     * Once set it is never cleared, so a second traversal needs a new instance.
     */
    public boolean consumed;

    /**
     * Constructs an iterator containing the supplied element.
     *
     * @param id the element to include
     */
    public SingleElementIterator2(Object id) {
        super(2);
        value = id;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        // Only the first call returns the value.
        if (consumed)
            throw new NoSuchElementException();
        consumed = true;
        return value;
    }
}
