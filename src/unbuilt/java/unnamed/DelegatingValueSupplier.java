/*
 * Exposes the value currently held by the wrapped holder, reading it fresh on each call and
 * passing it through Guards.checkNotNull before returning it.
 */
package unnamed;

public final class DelegatingValueSupplier implements ValueSource {
    public final ValueHolder delegate;

    public DelegatingValueSupplier(ValueHolder delegate) {
        this.delegate = delegate;
    }

    public final HeldValue getDelegateValue() {
        HeldValue repr = this.delegate.value;
        Guards.checkNotNull(repr);
        return repr;
    }

    @Override
    public final Object obtain() {
        // Same read as getDelegateValue, returned as a plain Object to satisfy ValueSource.
        HeldValue repr = this.delegate.value;
        Guards.checkNotNull(repr);
        return repr;
    }
}
