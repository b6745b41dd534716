/*
 * Iterator over strings drawn from one of four sources. Each constructor records a kind and takes
 * an iterator from its source, and iteration forwards to that iterator.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final int kind;
    public final Iterator delegate;

    public StringIterator(ReadOnlyStringList list) {
        this.kind = 0;
        this.delegate = list.delegate.iterator();
    }

    public StringIterator(StringCollection list) {
        this.kind = 2;
        this.delegate = list.delegate.iterator();
    }

    public StringIterator(UnmodifiableStringList page) {
        this.kind = 3;
        this.delegate = page.delegate.iterator();
    }

    /**
     * Kind 1 walks only the keys of the holder's params map.
     */
    public StringIterator(EventParamsHolder holder) {
        this.kind = 1;
        this.delegate = holder.params.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            default:
                // Every kind delegates the same way, and kind 3 reaches the default branch.
                return this.delegate.hasNext();
        }
    }

    @Override
    public final void remove() {
        // Removal always throws UnsupportedOperationException, and only kind 1 gives a message.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException("Remove not supported");
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            default:
                // A non-String element makes this cast throw ClassCastException.
                return (String) this.delegate.next();
        }
    }
}
