/*
 * Iterable over a span of text bounded by start and end that also carries a mapper context; each
 * iterator call builds a fresh CharSequenceIterator reading this object's fields.
 */
package unnamed;

import java.util.Iterator;

public final class CharSequenceIterable implements IterableSource {

    public final CharSequence text;
    public final int start;
    public final int end;
    public final PairMapper context;

    public CharSequenceIterable(String text, int start, int end, ContextSupplier context) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.context = context;
    }

    @Override
    public final Iterator iterator() {
        return new CharSequenceIterator(this);
    }

}
