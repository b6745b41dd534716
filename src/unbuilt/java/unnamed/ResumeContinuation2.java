/*
 * Continuation frame for PathEditHelper.parse. invokeSuspend stores the resumed result, sets the
 * sign bit of label and calls parse again with this frame, so parse can pick up where it
 * suspended.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationImpl {

    @SuppressWarnings("unused")
    public Object result;

    @SuppressWarnings("unused")
    public int label;


    public final PathEditHelper owner;

    public ResumeContinuation2(final PathEditHelper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @SuppressWarnings("unused")
    public ResultHolder2 resultHolder;
    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.parse(null, this);

    }
}
