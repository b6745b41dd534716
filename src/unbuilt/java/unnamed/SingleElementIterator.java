/*
 * Iterator over exactly one value, which may be null, that then reports exhaustion.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleElementIterator extends ListBase {
    public boolean consumed;
    public final Object value;

    public SingleElementIterator(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        // consumed never resets, so every next call after the first throws NoSuchElementException.
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return value;
    }
}
