/*
 * Lite message type with one int field, flags_, and a shared default instance that the static
 * block creates and registers with LiteMessage2 when the class loads. dynamicMethod answers the
 * base class's numbered requests, and the static accessors return that default instance or a
 * builder made from it.
 */
package unnamed;

public final class EmptyMessage2 extends LiteMessage2 {

    private static final EmptyMessage2 DEFAULT_INSTANCE;
    private int flags_ = 0;

    public EmptyMessage2() {}

    /**
     * Writes to whichever instance is passed, including the shared default instance.
     */
    public static void setFlags(EmptyMessage2 instance, int value) {
        instance.flags_ = value;
    }

    public int getFlags() {
        return this.flags_;
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage2 arg1) {
        // Codes are shifted down by one: 1 returns byte 1, 3 the message info, 4 a new instance, 5
        // a new builder and 6 the default instance; 2 and any other code return null.
        switch (method - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                Object[] values = {""};
                EmptyMessage2 instance = DEFAULT_INSTANCE;
                return new ProtoInfo(instance, "", values);
            }
            case 3 -> { EmptyMessage2 instance = new EmptyMessage2(); return instance; }
            case 4 -> { DefaultConfigMessage builder = new DefaultConfigMessage(); return builder; }
            case 5 -> { EmptyMessage2 instance = DEFAULT_INSTANCE; return instance; }
            default -> { return null; }
        }
    }

    static {
        EmptyMessage2 instance = new EmptyMessage2();
        DEFAULT_INSTANCE = instance;
        LiteMessage2.registerDefaultInstance(EmptyMessage2.class, instance);
    }

    public static EmptyMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DefaultConfigMessage getParser() {
        EmptyMessage2 instance = DEFAULT_INSTANCE;
        DefaultConfigMessage builder = (DefaultConfigMessage) instance.newBuilder();

        return builder;
    }

    public static EmptyMessage2 getInstance() {
        return DEFAULT_INSTANCE;
    }
}
