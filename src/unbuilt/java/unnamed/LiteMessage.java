/*
 * Message type with one default instance, which the static initializer registers with
 * LiteMessage2. dynamicMethod switches on i minus one and returns the byte 1, a RawMessage built
 * on the default instance, a fresh LiteMessage, a builder, or the default instance; i equal to 2
 * and any other code give null.
 */
package unnamed;

public final class LiteMessage extends LiteMessage2 {
    private static final LiteMessage DEFAULT_INSTANCE = new LiteMessage();
    private int bitField0;
    private String label_ = "";

    public LiteMessage() {
    }

    public static LiteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage2 liteMessage2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new LiteMessage();
            case 4:
                return new LiteMessageBuilder(22);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        LiteMessage2.registerDefaultInstance(LiteMessage.class, DEFAULT_INSTANCE);
    }
}
