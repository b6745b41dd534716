/*
 * Holds a message with an integer version, an enabled flag and request and response submessages,
 * and tracks which fields were set in a bit mask. Static setters write a field and set its bit.
 * Getters return the stored value, or the submessage default instance when a submessage is unset.
 * dynamicMethod answers requests for a new instance, a DefaultConfig2 builder, schema info, the
 * default instance or a lazily created shared parser.
 */
package unnamed;

public final class AdConfigProto extends GeneratedMessageBase {

    private static final AdConfigProto DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private AdProtoMessage request_;
    private AdProtoMessage response_;
    /**
     * Presence bits are 1 for version, 2 for request, 4 for response and 8 for enabled; the
     * setters of this class only OR bits in, so once set a bit stays set.
     */
    private int bitField0_;
    private int version_;
    private boolean enabled_;

    public AdConfigProto() {
    }

    public final boolean hasResponse() {
        return (this.bitField0_ & 4) != 0;
    }

    public final AdProtoMessage getRequest() {
        AdProtoMessage adProtoMessage = this.request_;
        // An unset request reads as the shared default message rather than null; bit 2 of
        // bitField0_ records whether one was set.
        return adProtoMessage == null ? AdProtoMessage.getDefaultInstance() : adProtoMessage;
    }

    public final AdProtoMessage getResponse() {
        AdProtoMessage adProtoMessage = this.response_;
        return adProtoMessage == null ? AdProtoMessage.getDefaultInstance() : adProtoMessage;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final boolean hasVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The raw method number is mapped through an ordinal table, so method is 1-based; an
        // ordinal outside the listed cases throws UnsupportedOperationException.
        switch (MethodToInvokeMap.ordinals[method - 1]) {
            case 1:
                return new AdConfigProto();
            case 2:
                return new DefaultConfig2();
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so at most one parser is created and published even when first
                // calls race.
                MessageParser2 messageParser2 = PARSER;
                if (messageParser2 == null) {
                    synchronized (AdConfigProto.class) {
                        messageParser2 = PARSER;
                        if (messageParser2 == null) {
                            messageParser2 = new DefaultParser();
                            PARSER = messageParser2;
                        }
                    }
                }
                return messageParser2;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The default instance is created and registered with the base class during class
        // initialization, before any getter, newBuilder or dynamicMethod can hand it out.
        AdConfigProto defaultInstance = new AdConfigProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(AdConfigProto.class, defaultInstance);
    }

    public static void setVersion(AdConfigProto message, int value) {
        message.bitField0_ |= 1;
        message.version_ = value;
    }

    public static void setRequest(AdConfigProto message, AdProtoMessage request) {
        // message.getClass() acts as a null check, throwing NullPointerException before any field
        // is written; a null request is stored as is and reads back as the default message.
        message.getClass();
        message.request_ = request;
        message.bitField0_ |= 2;
    }

    public static void setResponse(AdConfigProto message, AdProtoMessage response) {
        message.getClass();
        // Both message and response are null-checked this way, so a null response throws before
        // bit 4 is set.
        response.getClass();
        message.response_ = response;
        message.bitField0_ |= 4;
    }

    public static void setEnabled(AdConfigProto message, boolean value) {
        message.bitField0_ |= 8;
        message.enabled_ = value;
    }

    public static AdConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DefaultConfig2 newBuilder() {
        // Builders start from the default instance through the base class's newBuilderInstance and
        // are cast to DefaultConfig2.
        return (DefaultConfig2) DEFAULT_INSTANCE.newBuilderInstance();
    }

}
