/*
 * Stores the value it receives, sets the sign bit of flags, and passes itself to the chain
 * handler's parse with a null first argument, returning whatever parse returns.
 */
package unnamed;

public final class ChainedFuture extends ej {
    public MixedTaskHandler owner;
    public Transformer3 state;
    public Object value;
    public int flags;
    public final MixedTaskHandler chain;

    public ChainedFuture(MixedTaskHandler coroutinesOwner, cj completion) {
        super(completion);
        this.chain = coroutinesOwner;
    }

    @Override
    public Object super_(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        MixedTaskHandler coroutinesOwner = this.chain;
        return coroutinesOwner.parse(null, this);
    }
}
