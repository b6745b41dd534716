/*
 * Lite protobuf-style message with two int fields, registering a shared default instance at class
 * load so generic code can look it up. Builders, parsing and the runtime's numbered requests in
 * dynamicMethod all start from that default instance.
 */
package unnamed;

public final class ProtoMessage7 extends LiteMessage2 {
    private static final ProtoMessage7 defaultInstance = new ProtoMessage7();
    private int count_;
    private int flags_;

    static {
        // Runs once when the class initializes, before any parse or builder call relies on the
        // registry.
        LiteMessage2.registerDefaultInstance(ProtoMessage7.class, defaultInstance);
    }

    public static ProtoMessage7Builder newBuilder() {
        return (ProtoMessage7Builder) ProtoMessage7.defaultInstance.createBuilder();
    }

    public static ProtoMessage7 getDefaultInstance() {
        return defaultInstance;
    }

    public static ProtoMessage7 parseFrom(SerializedKey serializedKey, Variant variant) {
        return (ProtoMessage7) LiteMessage2.mergeFrom(defaultInstance, serializedKey, variant);
    }

    /**
     * Static setter writing the field directly on the given message, with no validation.
     */
    public static void setCount(ProtoMessage7 message, int count) {
        message.count_ = count;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage2 liteMessage2) {
        Object result;
        // Shifted by one: request 1 reports initialized (byte 1), 3 returns message info built
        // from the default instance, 4 a fresh message, 5 a fresh builder, 6 the default instance;
        // 2 and any other value yield null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                result = defaultInstance;
                return new RawMessage((ProtoMessage7) result, "", new Object[]{"", ""});
            case 3:
                result = new ProtoMessage7();
                break;
            case 4:
                result = new ProtoMessage7Builder();
                break;
            case 5:
                result = defaultInstance;
                break;
            default:
                return null;
        }
        return result;
    }

    public final int getCount() {
        return this.count_;
    }

    public final int getFlags() {
        return this.flags_;
    }
}
