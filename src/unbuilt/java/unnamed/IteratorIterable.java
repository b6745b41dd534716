/*
 * Adapts one existing Iterator to IterableSource by returning that same iterator on every call.
 * Once it has been traversed, later calls give back an exhausted iterator.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorIterable implements IterableSource {
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
