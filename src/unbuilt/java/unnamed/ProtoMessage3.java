/*
 * Lite message with no fields of its own beyond a bit field and unknown-field bytes. The static
 * block creates one shared default instance and registers it with LiteMessage2 before any caller
 * can reach getDefaultInstance().
 */
package unnamed;

public final class ProtoMessage3 extends LiteMessage2 {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private ByteString unknownFields3 = ByteString.EMPTY;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        LiteMessage2.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.LiteMessage2
    public final Object dynamicMethod(int methodId, LiteMessage2 message) {
        // Dispatches on methodId - 1. For example, 1 gives Byte 1, 3 gives schema info built from
        // the default instance, 4 gives a new empty message, 5 gives a SchemaSelector and 6 gives
        // the shared default. Other ids, including 2, give null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", ""};
                ProtoMessage3 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new SchemaSelector(9);
            case 5:
                ProtoMessage3 protoMessage3 = DEFAULT_INSTANCE;
                return protoMessage3;
            default:
                return null;
        }
    }
}
