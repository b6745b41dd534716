/*
 * Holds a single DelegateTarget reference, fixed at construction.
 */
package unnamed;

public final class WrapperHolder {
    public final DelegateTarget delegate;

    public WrapperHolder(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
