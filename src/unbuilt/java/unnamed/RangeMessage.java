/*
 * Protocol-buffer-lite style message holding size, offset and length integers, each with a
 * presence bit in bitField0. The static block creates and registers the single default instance,
 * and builders and fresh instances come through dynamicMethod.
 */
package unnamed;

public final class RangeMessage extends LiteMessage2 {
    private static final RangeMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int length;
    private int offset;
    private int size;

    static {
        RangeMessage rangeMessage = new RangeMessage();
        DEFAULT_INSTANCE = rangeMessage;
        LiteMessage2.registerDefaultInstance(RangeMessage.class, rangeMessage);
    }

    /**
     * Each setter marks its field as present: size sets bit 1, offset bit 2 and length bit 4, so
     * setting size and length leaves bitField0 at 5.
     */
    public static void setSize(RangeMessage message, int value) {
        message.bitField0 |= 1;
        message.size = value;
    }

    public static void setOffset(RangeMessage message, int value) {
        message.bitField0 |= 2;
        message.offset = value;
    }

    public static void setLength(RangeMessage message, int value) {
        message.bitField0 |= 4;
        message.length = value;
    }

    public static RangeMessageBuilder newBuilder7() {
        return (RangeMessageBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    public static RangeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage2 arg1) {
        // Dispatches on methodToInvoke minus one: 1 gives the byte 1, 3 a ProtoInfo built from the
        // default instance, 4 a new message, 5 a new builder and 6 the default instance; 2 and any
        // other value give null.
        switch (methodToInvoke - 1) {
            case 0:
                break;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                ProtoInfo builder = new ProtoInfo(DEFAULT_INSTANCE, "", objects);
                return builder;
            case 3:
                return new RangeMessage();
            case 4:
                return new RangeMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
