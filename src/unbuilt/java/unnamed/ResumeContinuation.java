/*
 * Resumes a suspended call by handing this continuation back to its owner's dispatch.
 */
package unnamed;

public final class ResumeContinuation extends SuspendStep {
    public HandlerHost result;
    public Object localResult;
    public Object value;
    public int label;
    public ConverterHost outerCall;
    public Transformer3 job;
    public ResultState scope;
    public final ConverterHost owner;

    public ResumeContinuation(ConverterHost perpetualJob2, StepCallback continuation) {
        super(continuation);
        this.owner = perpetualJob2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets only the sign bit of label, leaving its lower bits as they were, before
        // redispatching and reporting suspension.
        this.label |= Integer.MIN_VALUE;
        this.owner.dispatch(null, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
