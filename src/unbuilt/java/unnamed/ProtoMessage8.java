/*
 * Lite protobuf-style message with two byte fields and presence bits. A single default instance is
 * created and registered when the class loads. dynamicMethod answers the runtime's requests by
 * number.
 */
package unnamed;

public final class ProtoMessage8 extends LiteMessage2 {
    private static final ProtoMessage8 DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Starts at 2, meaning not yet computed; dynamicMethod then sets it to 0 or 1.
     */
    private byte initializedState = 2;
    private bk3 first;
    private bk3 second;

    public ProtoMessage8() {
        bk3 empty = bk3.const_;
        this.first = empty;
        this.second = empty;
    }

    public static void setFirst(ProtoMessage8 protoMessage8, ByteData byteData) {
        // Bit 1 marks first as set and bit 2 marks second, so setting both gives bitField 3.
        protoMessage8.bitField |= 1;
        protoMessage8.first = byteData;
    }

    public static void setSecond(ProtoMessage8 protoMessage8, ByteData byteData) {
        protoMessage8.bitField |= 2;
        protoMessage8.second = byteData;
    }

    public static DefaultConfig4 newBuilder17() {
        return (DefaultConfig4) DEFAULT_INSTANCE.newBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage2 liteMessage2) {
        // The argument is shifted down by one: i=1 returns the cached state, i=4 a fresh message,
        // i=5 a builder, i=6 the default instance, and i=2 goes to default.
        switch (i - 1) {
            case 0:
                return initializedState;
            case 2:
                return new ProtoInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ""}
                );
            case 3:
                return new ProtoMessage8();
            case 4:
                return new DefaultConfig4();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null argument records 0 and a non-null argument records 1, and null is
                // returned.
                initializedState = liteMessage2 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        // The default instance must exist and be registered before newBuilder17 or
        // getDefaultInstance are used.
        ProtoMessage8 protoMessage8 = new ProtoMessage8();
        DEFAULT_INSTANCE = protoMessage8;
        LiteMessage2.registerDefaultInstance(ProtoMessage8.class, protoMessage8);
    }

    public static ProtoMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
