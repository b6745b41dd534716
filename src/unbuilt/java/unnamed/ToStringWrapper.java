/*
 * Wraps a Describable so that printing the wrapper prints the delegate's own toString. A null
 * delegate throws NullPointerException only when toString is called.
 */
package unnamed;

public final class ToStringWrapper {
    public final Describable delegate;

    public ToStringWrapper(Describable describable) {
        this.delegate = describable;
    }

    @Override
    final public String toString() {
        return delegate.toString();
    }
}
