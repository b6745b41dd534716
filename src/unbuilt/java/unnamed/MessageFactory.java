/*
 * Message type with one shared default instance, created and registered with GeneratedMessageBase
 * when the class loads. dispatch turns a method number, through a lookup table, into one result: a
 * new instance, a ConfigSelector, a RawMessageInfo over the default instance, the default instance
 * itself, a lazily created shared parser, the byte 1, or null.
 */
package unnamed;

public final class MessageFactory extends GeneratedMessageBase {
    /**
     * Final subclass of BaseStyle that declares no members of its own.
     */
    private static volatile MessageParser parser;
    private static final MessageFactory DEFAULT_INSTANCE;
    private int bitField0_;
    private int config_ = 14;
    private int fingerprint_ = 11;
    private int timestamp_ = 60;

    static {
        MessageFactory messageFactory = new MessageFactory();
        DEFAULT_INSTANCE = messageFactory;
        GeneratedMessageBase.registerDefaultInstance(MessageFactory.class, messageFactory);
    }

    public static MessageFactory getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // The method number is 1-based, so 0 indexes -1 and throws ArrayIndexOutOfBoundsException,
        // as does any number past the table; a table value without a case throws
        // UnsupportedOperationException.
        switch (SwitchMapHolder.switchMap[method - 1]) {
            case 1:
                return new MessageFactory();
            case 2:
                return new ConfigSelector(7);
            case 3:
                Object[] objectInfoFields = {"", "", "", ""};
                String info = "";
                MessageFactory defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, info, objectInfoFields);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read under the class lock makes concurrent first callers share
                // one parser.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    Class<MessageFactory> clazz = MessageFactory.class;
                    synchronized (clazz) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
