/*
 * Message type with one text field, empty by default, and a shared default instance that is
 * registered with LiteMessage2 during class initialisation.
 */
package unnamed;

public final class TextMessage extends LiteMessage2 {
    private static final TextMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String text = "";

    static {
        TextMessage textMessage = new TextMessage();
        DEFAULT_INSTANCE = textMessage;
        LiteMessage2.registerDefaultInstance(TextMessage.class, textMessage);
    }

    public static TextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage2 obj) {
        // Operation codes are 1-based: 1 returns the byte 1, 2 returns null, 3 returns a ProtoInfo
        // built on the default instance, 4 a new TextMessage, 5 a new MessageBuilder(8), and 6 the
        // default instance; any other code returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new TextMessage();
            case 4:
                return new MessageBuilder(8);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
