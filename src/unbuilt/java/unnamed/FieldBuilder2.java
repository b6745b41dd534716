/*
 * Continuation state for FieldBuilder.setField: on resume it records the result, sets the top bit
 * of label, and calls setField again with itself as the continuation.
 */
package unnamed;

public final class FieldBuilder2 extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedValue;
    public FieldBuilder savedBuilder;
    public StateHolder savedState;
    public final FieldBuilder owner;

    public FieldBuilder2(FieldBuilder fieldBuilder, Continuation continuation) {
        super(continuation);
        this.owner = fieldBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FieldBuilder.setField(this.owner, null, this);
    }
}
