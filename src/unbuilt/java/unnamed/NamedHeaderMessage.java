/*
 * Lite message with an optional StatusMessage header and a string name, sharing one default
 * instance registered at class load. Bit 0 of bitField0 tracks whether the header is present;
 * setHeader sets it and hasHeader reads it.
 */
package unnamed;

public final class NamedHeaderMessage extends LiteMessage2 {
    private static final NamedHeaderMessage DEFAULT_INSTANCE;

    private StatusMessage header;
    private String name = "";
    private int bitField0;

    static {
        NamedHeaderMessage requestCommand = new NamedHeaderMessage();
        DEFAULT_INSTANCE = requestCommand;
        LiteMessage2.registerDefaultInstance(NamedHeaderMessage.class, requestCommand);
    }

    public static void setHeader(NamedHeaderMessage requestCommand, StatusMessage rpcStatus) {
        // Unlike setName, this makes no null check, and it sets the presence bit whatever value is
        // passed.
        requestCommand.header = rpcStatus;
        requestCommand.bitField0 |= 1;
    }

    public static NamedHeaderMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NamedHeaderMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static NamedHeaderMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return (NamedHeaderMessage) LiteMessage2.mergeFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static void setName(NamedHeaderMessage requestCommand, String str) {
        // A null name throws NullPointerException before the field changes.
        str.getClass();
        requestCommand.name = str;
    }

    public static MessageBuilder2 newBuilder25() {
        return (MessageBuilder2) DEFAULT_INSTANCE.newBuilder();
    }

    public final boolean hasHeader() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    @Override // unnamed.LiteMessage2
    public final Object dynamicMethod(int i, LiteMessage2 message) {
        // The selector minus one picks the case: 1 yields the byte 1, 3 the schema info, 4 a fresh
        // message, 5 a new MessageBuilder2 and 6 the default; 2 and any other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new NamedHeaderMessage();
            case 4:
                return new MessageBuilder2();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final StatusMessage getHeader() {
        StatusMessage rpcStatus = this.header;
        // An unset header reads as StatusMessage's default instance rather than null.
        if (rpcStatus == null) {
            return StatusMessage.getDefaultInstance();
        }
        return rpcStatus;
    }
}
