package unnamed;

public final class DeferredValue3 extends ResumableStep {
    public Object value;
    public int state;
    public final TransformingCollector owner;

    /**
     * The continuation is handed to ResumableStep; the owner is kept for re-entry.
     */
    public DeferredValue3(TransformingCollector owner, CompletionCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Stores the result, flags the step as resumed and re-enters the owner.
    @Override
    public final Object setResult(Object value) {
        this.value = value;
        // Sets the sign bit and keeps all lower bits of state.
        this.state |= Integer.MIN_VALUE;
        // Passes this step back so the owner can read value and state.
        return this.owner.transform(null, this);
    }
}
