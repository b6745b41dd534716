/*
 * Protobuf-lite style message whose shared default instance is registered with LiteMessage2 when
 * the class loads. Static setters write a field and set that field's presence bit in bitField0,
 * and dynamicMethod answers the numbered requests that LiteMessage2 makes.
 */
package unnamed;

public final class ConfigMessage3 extends LiteMessage2 {
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    /**
     * Presence bits: 1 for name, 2 for timestamp, 4 for enabled.
     */
    private int bitField0;
    private String name = "";
    private long timestamp;
    private boolean enabled;

    private String title = "";

    private String summary = "";

    private int version;

    public static void setName(ConfigMessage3 message, String value) {
        message.bitField0 |= 1;
        message.name = value;
    }

    public static void setTimestamp(ConfigMessage3 message, long value) {
        message.bitField0 |= 2;
        message.timestamp = value;
    }

    public static void setEnabled(ConfigMessage3 message, boolean value) {
        message.bitField0 |= 4;
        message.enabled = value;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage2 arg) {
        // Request codes are shifted down by one: 1 returns the byte 1, 3 a ProtoInfo over the
        // default instance, 4 a new empty message, 5 a new ConfigBuilder, and 6 the shared
        // default; 2 and every other code return null.
        switch (methodToInvoke - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 1 -> {
                return null;
            }
            case 2 -> {
                Object[] objectArray = {"", "", "", "", "", ValueVerifier.INSTANCE, "", ""};
                return new ProtoInfo(DEFAULT_INSTANCE,
                        "", objectArray);
            }
            case 3 -> {
                return new ConfigMessage3();
            }
            case 4 -> {
                return new ConfigBuilder();
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    /**
     * Builders are obtained from the default instance and cast to ConfigBuilder.
     */
    public static ConfigBuilder newBuilder10() {
        return (ConfigBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        LiteMessage2.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }
}
