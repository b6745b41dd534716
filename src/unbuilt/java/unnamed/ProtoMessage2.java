/*
 * Generated-style message with no fields of its own beyond two bit masks. A single default
 * instance is created and registered when the class loads, and dynamicMethod answers the message
 * runtime's numbered requests.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0_;
    private int bitField1_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // Codes are shifted down by one. Code 1 returns the byte 1, 3 the schema info, 4 a new
        // instance, 5 a ProtoSentinel and 6 the default instance; every other code returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Keyword.INFO_ENTRY});
        }
        if (i2 == 3) {
            return new ProtoMessage2();
        }
        if (i2 == 4) {
            return new ProtoSentinel(25);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering during class loading makes the default available before any call to
        // getDefaultInstance.
        GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
