/*
 * Continuation that records the resumed result and then re-enters its parent SuspendFunction with
 * itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendContinuation extends ContinuationImpl {
    public final SuspendFunction parent;
    public Object result;
    public int labelBits;
    public Iterator iterator;
    public SuspendFunction owner;
    public Object savedState;
    public Object exception;
    public Frame frame;
    public Serializable holder;

    public SuspendContinuation(SuspendFunction parent,
                               Continuation continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only bit 31 and keeps the other bits. For example, labelBits 2 becomes 0x80000002,
        // which is a negative int.
        labelBits |= Integer.MIN_VALUE;
        return parent.invoke(this);
    }
}
