/*
 * Holds an owner, a call handle, a state value and a caller context, all in public final fields
 * that are fixed at construction.
 */
package unnamed;

public final class CallContext extends CallContextBase {

    public final PairMapper owner;

    public final CallHandle handle;

    public final bp0 state;

    public final rj callerContext;

    public CallContext(PairMapper pairMapper, BoundCallHandle boundHandle, bp0 result, rj callerContext) {
        super();
        // Only callerContext is checked, and it is checked before any field is assigned; the other
        // three arguments may be null.
        ArgChecks.checkNotNull(callerContext, "callerContext");
        this.owner = pairMapper;
        this.handle = boundHandle;
        this.state = result;
        this.callerContext = callerContext;
    }
}
