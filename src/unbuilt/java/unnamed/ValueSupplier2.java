/*
 * Extends BasePairOperation with a getValue method returning an untyped Object.
 */
package unnamed;

public interface ValueSupplier2
extends BasePairOperation {
    public Object getValue();
}
