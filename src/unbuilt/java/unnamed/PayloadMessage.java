/*
 * Generated message that holds one byte payload, starting as the empty ByteString, plus a bit
 * field. The static block creates and registers the default instance that parseFrom and
 * newBuilder28 start from. dynamicMethod answers the runtime's numbered requests.
 */
package unnamed;

public final class PayloadMessage extends GeneratedMessage {
    private static final PayloadMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private ByteString payload = ByteString.EMPTY;

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        PayloadMessage builder = new PayloadMessage();
        DEFAULT_INSTANCE = builder;
        GeneratedMessage.registerDefaultInstance(PayloadMessage.class, builder);
    }

    public static PayloadMessage parseFrom(ByteString bytes, ExtensionRegistry registry) {
        // Parses the bytes against the default instance's schema, using the given extension
        // registry.
        return (PayloadMessage) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    /**
     * Resets every presence bit to zero and leaves the payload as it is.
     */
    public static void clearBitField0(PayloadMessage message) {
        message.bitField0_ = 0;
    }

    public static void setPayload(PayloadMessage message, ArrayByteString payload) {
        // Sets only the payload field and leaves the bit field unchanged.
        message.payload = payload;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public static PayloadMessageBuilder newBuilder28() {
        return (PayloadMessageBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage substitutionContext) {
        // Requests are shifted by one: 1 answers initialized, 3 the schema, 4 a new message, 5 a
        // builder and 6 the default. All others return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessage(
                        DEFAULT_INSTANCE,
                        "", new Object[]{"", ""});
            case 3:
                return new PayloadMessage();
            case 4:
                return new PayloadMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getBitField0() {
        return this.bitField0_;
    }
}
