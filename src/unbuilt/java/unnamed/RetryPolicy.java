/*
 * A lite message type holding a name, a list and three int settings, with one shared default
 * instance registered when the class is initialised. setName is the only setter, and it records
 * presence in bitField0. dynamicMethod serves schema info, new instances, a dedicated builder or
 * the default by request number.
 */
package unnamed;

public final class RetryPolicy extends LiteMessage2 {
    private static final RetryPolicy defaultInstance;

    static {
        RetryPolicy retryPolicy = new RetryPolicy();
        defaultInstance = retryPolicy;
        LiteMessage2.registerDefaultInstance(RetryPolicy.class, retryPolicy);
    }

    public RetryPolicy() {
        // New messages and the default instance alike start with an empty name, the empty list
        // constant and 1000 for each of the three int fields.
        this.name_ = "";
        this.unknownFields4 = EmptyItemList.EMPTY;
        this.timeout_ = 1000;
        this.retryInterval_ = 1000;
        this.maxRetries_ = 1000;
    }

    private int bitField0;
    private String name_;
    private GrowableList unknownFields4;
    private int timeout_;
    private int retryInterval_;
    private int maxRetries_;

    public static RetryPolicy getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static RetryPolicy getEmptyInstance() {
        return defaultInstance;
    }

    public static void setName(RetryPolicy retryPolicy, String string) {
        // Calling getClass throws NullPointerException for a null name before any field is
        // changed.
        string.getClass();
        // Bit 0 marks the name as set. For example, a bitField0 of 4 becomes 5, and other bits are
        // left unchanged.
        retryPolicy.bitField0 |= 1;
        retryPolicy.name_ = string;
    }

    // Dispatches the generated-message operations by their 1-based index.
    @Override
    public final Object dynamicMethod(int i, LiteMessage2 abstractMessageLite) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                FieldVerifier verifier = FieldVerifier.INSTANCE;
                // Ten entries: SettingsRecord.class sits at index 3 and the shared verifier at 5,
                // 7 and 9, among the empty entries. Their positions must stay aligned with the
                // schema string.
                Object[] objects = new Object[10];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = SettingsRecord.class;
                objects[4] = "";
                objects[5] = verifier;
                objects[6] = "";
                objects[7] = verifier;
                objects[8] = "";
                objects[9] = verifier;
                return new MessageSchemaInfo(defaultInstance, "", objects);
            }
            case 3: {
                // Each request builds a fresh message with the constructor defaults, separate from
                // the shared default.
                RetryPolicy retryPolicy = new RetryPolicy();
                RetryPolicy retryPolicy2 = retryPolicy;

                return retryPolicy2;
            }
            case 4:
                // Unlike the other message types that build a MessageBuilder from a number, this
                // one returns its own builder type.
                return new RetryPolicyBuilder();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
