/*
 * Continuation for a Coroutine step that stores the resumed result and then re-enters
 * Coroutine.resumeWith with itself.
 */
package unnamed;

public final class ResultContinuation extends ej {
    public final Coroutine owner;
    public Coroutine delegate;
    public Object result;
    /**
     * OR-ing 0x80000000 sets bit 31 and keeps the lower bits, so a label of 2 becomes 0x80000002.
     */
    public int label;
    
    public ResultContinuation(Coroutine owner, cj completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object super_(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        return Coroutine.resumeWith(this.owner, null, this);
    }
}
