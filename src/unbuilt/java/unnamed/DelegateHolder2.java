/*
 * Mutable holder that exposes a single AdRequestInfo as a ValueHolder2.
 */
package unnamed;

public final class DelegateHolder2 implements ValueHolder2 {
    public AdRequestInfo delegate;
}
