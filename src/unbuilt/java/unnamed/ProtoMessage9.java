/*
 * Message type in the lite generated-message style, with a bit field and a deadline that starts at
 * -1. It shares one default instance, which is registered when the class loads.
 */
package unnamed;

public final class ProtoMessage9 extends LiteMessage2 {

    private static final ProtoMessage9 DEFAULT_INSTANCE = new ProtoMessage9();
    
    @SuppressWarnings("unused")
    private int bitField0;
    private long deadlineMillis = -1L;

    public static ProtoMessage9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage2 defaultInstance) {
        // method is 1-based: e.g. 4 reaches case 3 and builds a fresh instance, 6 returns the
        // shared default, and any value outside 1 to 6 gives null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            }
            case 3: {
                return new ProtoMessage9();
            }
            case 4: {
                return new MemoizedValue(3);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                return null;
        }
    }
    
    static {
        // Static initialisers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        LiteMessage2.registerDefaultInstance(ProtoMessage9.class, DEFAULT_INSTANCE);
    }
}
