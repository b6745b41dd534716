/*
 * Message class holding a ConfigData and an int level, built on LiteMessage2. A single registered
 * default instance is the base for parsing and for new builders. Getters return defaults for unset
 * fields, and the static setters change a given message in place. dynamicMethod answers numbered
 * requests with new instances, a builder, the default instance or message info.
 */
package unnamed;

public final class ConfigMessage7 extends LiteMessage2 {
    /**
     * Created before the static block below, so the registration receives an instance that already
     * exists.
     */
    private static final ConfigMessage7 DEFAULT_INSTANCE = new ConfigMessage7();

    static {
        LiteMessage2.registerDefaultInstance(ConfigMessage7.class, DEFAULT_INSTANCE);
    }

    private ConfigData config_;
    private int level_;
    private int bitField0_;

    public static ConfigMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage7 parseFrom(ByteString data, LazySingleton extensionRegistry) {
        return (ConfigMessage7) LiteMessage2.mergeFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final ConfigData getConfig() {
        ConfigData config = this.config_;
        // Never returns null: an unset config reads as ConfigData's default instance.
        return config == null ? ConfigData.getDefaultInstance() : config;
    }

    public final int getLevel() {
        return level_;
    }

    /**
     * level has no presence bit here, so clearing it only resets the value to 0.
     */
    public static void clearLevel(ConfigMessage7 message) {
        message.level_ = 0;
    }

    public static void setConfig(ConfigMessage7 message, ConfigData value) {
        // getClass throws NullPointerException on a null value before any field changes, so null
        // is never stored.
        value.getClass();
        message.config_ = value;
        // Bit 0x1 of bitField0_ records that config was set.
        message.bitField0_ |= 0x1;
    }

    public static ConfigMessageBuilder newBuilder19() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage2 other) {
        // Requests are numbered from 1. Method 1 returns byte 1, 3 the message info, 4 a new empty
        // message, 5 a new builder and 6 the shared default. Method 2 and any other number return
        // null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[] {
                        "",
                        "",
                        "",
                };
                return new ProtoInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ConfigMessage7();
            }
            case 4: {
                return new ConfigMessageBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

}
