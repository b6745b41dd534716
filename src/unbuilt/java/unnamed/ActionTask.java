/*
 * Runnable that turns an opcode chosen at construction into one message dispatch through the
 * host's listener. run switches on the opcode, and every branch follows the same path:
 * host.adapter is cast to SurfaceCallbackAdapter, then its surfaceOwner, then that owner's
 * manager, which dispatches a fresh message with an int code and a helper object. Branches differ
 * only in that code and helper, and any opcode outside 0 to 7 falls to the default branch. For
 * example, new ActionTask(host, 5L) sets opcode 1, so run dispatches code 1010 with
 * DispatchHelper(29).
 */
package unnamed;

public final class ActionTask implements Runnable {
    public final int opcode;
    public final TimestampOwner host;

    /**
     * Sets opcode 2, which run maps to code 1011 with DispatchHelper(27).
     */
    public ActionTask(TimestampOwner host, int encoderDelay, long mediaDuration, long offset) {
        this.opcode = 2;
        this.host = host;
    }

    /**
     * Sets opcode 1, which run maps to code 1010 with DispatchHelper(29).
     */
    public ActionTask(TimestampOwner host, long offset) {
        this.opcode = 1;
        this.host = host;
    }

    /**
     * Sets opcode 7, which run maps to code 1008 with CodecCapabilityProbe(2).
     */
    public ActionTask(TimestampOwner host, String mime, long size, long flags) {
        this.opcode = 7;
        this.host = host;
    }

    /**
     * Takes the opcode as given, so any int is accepted; values other than 0 to 7 dispatch code
     * 1012 with DispatchHelper(18).
     */
    public ActionTask(TimestampOwner host, Object unused, int opcodeOverride) {
        this.opcode = opcodeOverride;
        this.host = host;
    }

    @Override
    public final void run() {
        TimestampOwner owner = this.host;
        int type = this.opcode;
        // Throws NullPointerException here when host is null, before any branch runs.
        owner.getClass();
        
        switch (type) {
            case 0: executeCase0(owner); break;
            case 1: executeCase1(owner); break;
            case 2: executeCase2(owner); break;
            case 3: executeCase3(owner); break;
            case 4: executeCase4(owner); break;
            case 5: executeCase5(owner); break;
            case 6: executeCase6(owner); break;
            case 7: executeCase7(owner); break;
            default: executeDefault(owner); break;
        }
    }

    // 处理 Case 1
    private static void executeCase1(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        // Throws ClassCastException if the host's adapter is not a SurfaceCallbackAdapter; every
        // branch repeats this same cast and chain of fields.
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1010, new DispatchHelper(29));
    }

    // 处理 Case 2
    private static void executeCase2(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1011, new DispatchHelper(27));
    }

    // 处理 Case 0
    private static void executeCase0(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1007, new DispatchHelper(16));
    }

    // 处理 Case 3
    private static void executeCase3(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        // Opcodes 3 to 7 pass a CodecCapabilityProbe, while opcodes 0 to 2 and the default branch
        // pass a DispatchHelper.
        listener.dispatch(listener.obtainMessage(), 1031, new CodecCapabilityProbe(11));
    }

    // 处理 Case 4
    private static void executeCase4(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1032, new CodecCapabilityProbe(16));
    }

    // 处理 Case 5
    private static void executeCase5(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1029, new CodecCapabilityProbe(14));
    }

    // 处理 Case 6
    private static void executeCase6(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1014, new CodecCapabilityProbe(17));
    }

    // 处理 Case 7
    private static void executeCase7(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1008, new CodecCapabilityProbe(2));
    }

    // 处理 Default 分支
    private static void executeDefault(TimestampOwner owner) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        
        SurfaceCallbackAdapter adapter = (SurfaceCallbackAdapter) owner.adapter;
        Flags2 owner2 = adapter.surfaceOwner;
        Listener2 listener = owner2.manager;
        
        listener.dispatch(listener.obtainMessage(), 1012, new DispatchHelper(18));
    }
}
