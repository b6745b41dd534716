/*
 * Yields exactly one value: hasNext stays true until next has returned it once, and after that
 * next throws.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingletonIterator extends BaseIterator {
    public final Object value;
    /**
     * Set by the first next call and never reset, so each instance can be iterated only once.
     */
    public boolean consumed;

    public SingletonIterator(Object value) {
        super(1);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed)
            throw new NoSuchElementException();
        consumed = true;
        return value;
    }

}
