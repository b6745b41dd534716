/*
 * Holds the state of a suspended transform call: super_ stores the resumed value, sets the sign
 * bit of stateBits, then re-enters the owner's transform with this object.
 */
package unnamed;

public final class PendingTransformFuture extends ej {
    public int stateBits;
    public SuspendingTransformer helper;
    public Object value;
    public final SuspendingTransformer owner;

    public PendingTransformFuture(SuspendingTransformer owner, cj completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object super_(Object arg) {
        this.value = arg;
        // Marks the continuation as resumed before re-entering the owner.
        this.stateBits |= 0x80000000;
        return this.owner.transform(this);
    }
}
