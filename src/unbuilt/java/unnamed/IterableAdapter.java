/*
 * Bundles an item source with an owner, and hands the whole adapter to ProtoLeafIterator for
 * iteration.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements IterableSource {

    public final ResultContinuation2 owner;
    public final IterableSource items;

    public IterableAdapter(CharSequenceIterable items, CallbackAdapter owner) {
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final Iterator iterator() {
        // A new iterator object is created on every call.
        return new ProtoLeafIterator(this);
    }
}
