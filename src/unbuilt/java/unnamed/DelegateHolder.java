/*
 * Holds one BaseService reference, set once at construction.
 */
package unnamed;

public final class DelegateHolder {

    public final BaseService delegate;

    public DelegateHolder(final BaseService delegate) {
        this.delegate = delegate;
    }
}
