/*
 * A lite message type whose single default instance is built and registered once, when the class
 * is initialised. dynamicMethod answers the message framework's numbered requests with schema
 * info, a new instance, a builder or that default. New instances start with maxRetries_ at 1000,
 * and every other field keeps its Java default.
 */
package unnamed;

public final class ConfigProtoMessage extends LiteMessage2 {
    private static final ConfigProtoMessage defaultInstance;

    static {
        ConfigProtoMessage configProtoMessage = new ConfigProtoMessage();
        defaultInstance = configProtoMessage;
        LiteMessage2.registerDefaultInstance(ConfigProtoMessage.class, configProtoMessage);
    }

    public ConfigProtoMessage() {
        this.maxRetries_ = 1000;
    }

    private int bitField0;
    private ProtoMessage2 settings_;
    private ProtoMessageDefault value_;
    private int maxRetries_;

    public static ConfigProtoMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Dispatches the generated-message operations by their 1-based index.
    @Override
    public final Object dynamicMethod(int i, LiteMessage2 abstractMessageLite) {
        // Shifting by one makes argument 1 hit case 0. Argument 2 lands on case 1, which has no
        // branch and returns null, as does any value above 6.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The order of these entries is what MessageSchemaInfo receives alongside the
                // schema string, so reordering them changes how fields are matched.
                Object[] objects = {"", "", FieldVerifier.INSTANCE, "", ""};
                return new MessageSchemaInfo(defaultInstance, "", objects);
            }
            case 3: {
                // Each request returns a fresh message, never the shared default.
                ConfigProtoMessage configProtoMessage = new ConfigProtoMessage();
                ConfigProtoMessage configProtoMessage2 = configProtoMessage;

                return configProtoMessage2;
            }
            case 4:
                return new MessageBuilder(28);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
