/*
 * Protocol-buffer-lite style message carrying a numeric status, a name and a byte payload, with no
 * presence bits. The static block creates and registers the single default instance that
 * parseFrom, newBuilder6 and dynamicMethod rely on. The setters are static and write straight into
 * the message they are given.
 */
package unnamed;

public final class StatusMessage extends LiteMessage2 {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int statusCode;
    private String name = "";
    private ByteString payload = ByteString.EMPTY;

    static {
        StatusMessage statusMessage = new StatusMessage();
        DEFAULT_INSTANCE = statusMessage;
        LiteMessage2.registerDefaultInstance(StatusMessage.class, statusMessage);
    }

    public static void setName(StatusMessage message, String str) {
        // The getClass call throws NullPointerException for a null name before the field is
        // touched; setPayload does the same for a null payload.
        str.getClass();
        message.name = str;
    }

    public static void setPayload(StatusMessage message, ByteString value) {
        value.getClass();
        message.payload = value;
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StatusMessage parseFrom(byte[] data, LazySingleton extensionRegistry) throws ProtocolParseException {
        // Parses all of data into a new message of this type, then checks that it is initialized
        // before returning it.
        StatusMessage parsedMessage = (StatusMessage) LiteMessage2.mergeFromBytes(DEFAULT_INSTANCE, data, data.length, extensionRegistry);
        LiteMessage2.checkInitialized(parsedMessage);
        return parsedMessage;
    }

    public static void setStatus(StatusMessage message, OutputPrefixType value) {
        // Stores only the enum's number, so getStatus must map it back.
        message.statusCode = value.getNumber();
    }

    public static StatusMessageBuilder newBuilder6() {
        return (StatusMessageBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static StatusMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final OutputPrefixType getStatus() {
        OutputPrefixType result = OutputPrefixType.forNumber(this.statusCode);
        // A stored number that forNumber does not recognise maps to UNRECOGNIZED rather than null.
        return result == null ? OutputPrefixType.UNRECOGNIZED : result;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage2 arg1) {
        // Uses the same dispatch as RangeMessage: 1 gives the byte 1, 3 a ProtoInfo over the
        // default instance, 4 a new message, 5 a new builder and 6 the default instance, while
        // anything else gives null.
        switch (methodToInvoke - 1) {
            case 0:
                break;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                ProtoInfo builder = new ProtoInfo(DEFAULT_INSTANCE, "", objects);
                return builder;
            case 3:
                return new StatusMessage();
            case 4:
                return new StatusMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
