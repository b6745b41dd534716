/*
 * Generated message with a bit field and two int values; its default instance is created and
 * registered in the static block. dynamicMethod serves the runtime's numbered requests, and its
 * builder is a GenericMessageBuilder of kind 20.
 */
package unnamed;

public final class ThreeIntMessage extends GeneratedMessage {
    private static final ThreeIntMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int firstValue;
    private int secondValue;

    public static ThreeIntMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ThreeIntMessage builder = new ThreeIntMessage();
        DEFAULT_INSTANCE = builder;
        GeneratedMessage.registerDefaultInstance(ThreeIntMessage.class, builder);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage z3) {
        // Request 1 answers initialized, 3 the schema, 4 a new message, 5 the builder and 6 the
        // default. Request 2 and all others return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ThreeIntMessage();
            case 4:
                return new GenericMessageBuilder(20);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
