/*
 * Continuation frame that, when resumed, stores the incoming result in value, sets the sign bit of
 * flags, and re-enters the work by passing itself to the factory's create.
 */
package unnamed;

public final class ChainedResult extends ContinuationImpl {

    public int flags;
    public ChainFactory pendingFactory;
    public Object value;
    public final ChainFactory factory;

    public ChainedResult(ChainFactory factory, Continuation continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return this.factory.create(this);
    }

}
