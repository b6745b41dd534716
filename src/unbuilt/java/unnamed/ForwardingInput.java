/*
 * Abstract SeekIndex that forwards to a wrapped delegate. isAtEnd is final, while subclasses may
 * override seek and getPosition.
 */
package unnamed;

public abstract class ForwardingInput implements SeekIndex
{
    public final SeekIndex delegate;

    public ForwardingInput(final SeekIndex delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isAtEnd() {
        return this.delegate.isAtEnd();
    }

    @Override
    public SeekResult seek(final long n) {
        return this.delegate.seek(n);
    }

    @Override
    public long getPosition() {
        return this.delegate.getPosition();
    }
}
