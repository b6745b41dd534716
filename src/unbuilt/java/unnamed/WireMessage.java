/*
 * Lite message with five private numeric fields and one shared default instance, which the static
 * block creates and registers with LiteMessage2 when the class loads. dynamicMethod answers the
 * base class's numbered requests.
 */
package unnamed;

public final class WireMessage extends LiteMessage2 {
    private int flags_;
    private int count_;
    private int revision_;
    private long startTime_;
    private long endTime_;

    public static WireMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final WireMessage DEFAULT_INSTANCE;

    static {
        WireMessage defaultInstance = new WireMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage2.registerDefaultInstance(WireMessage.class,
                defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage2
            arg) {
        // The request number is shifted down by one. Request 1 returns the byte 1, 2 returns null,
        // 3 returns schema info built on the default instance, 4 a new empty message, 5 a
        // SchemaSelector and 6 the shared default; any other number returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", Keyword.CONTINUE,
                        "", "", ""};
                return new ProtoInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new WireMessage();
            case 4:
                return new SchemaSelector(17);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
