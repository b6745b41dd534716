/*
 * Generated message that holds a state, a config entry and a details object, with presence tracked
 * in a bit field. Each static setter writes its field and sets that field's bit. dynamicMethod
 * answers the message runtime's numbered requests with the initialized flag, the schema, a new
 * instance, a new builder or the shared default.
 */
package unnamed;

public final class ConfigMessage10 extends GeneratedMessage {
    private static final ConfigMessage10 DEFAULT_INSTANCE = new ConfigMessage10();
    private int bitField;
    private int state;
    private ConfigEntry config;
    private ConfigDetails details;

    public static void setConfig(ConfigMessage10 configMessage10, ConfigEntry config) {
        // getClass() throws NullPointerException on a null config before the field or its presence
        // bit is touched.
        config.getClass();
        configMessage10.config = config;
        // Presence bits are 1 for state, 2 for config and 4 for details.
        configMessage10.bitField |= 2;
    }

    public static void setDetails(ConfigMessage10 configMessage10, ConfigDetails details) {
        configMessage10.details = details;
        configMessage10.bitField |= 4;
    }


    public static void setStateDefault(ConfigMessage10 configMessage10) {
        configMessage10.state = 1;
        configMessage10.bitField |= 1;
    }


    public static ConfigMessage10Builder newBuilder26() {
        return (ConfigMessage10Builder) DEFAULT_INSTANCE.newBuilder();
    }


    public static ConfigMessage10 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ConfigMessage10.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage ph_Config10) {
        // The request number is shifted by one. Request 1 answers initialized (1), 3 the schema, 4
        // a new message, 5 a builder and 6 the default. Request 2 and any unknown request return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessage(
                        DEFAULT_INSTANCE,
                        "", new Object[]{
                        "", "",
                        StateVerifier.INSTANCE,
                        "", ""});
            case 3:
                return new ConfigMessage10();
            case 4:
                return new ConfigMessage10Builder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
