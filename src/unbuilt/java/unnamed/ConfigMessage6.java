/*
 * Protobuf-lite style message whose single default instance is registered at class load and whose
 * dynamicMethod answers generated-code requests by number.
 */
package unnamed;

public final class ConfigMessage6 extends LiteMessage2
{
    private static final ConfigMessage6 DEFAULT_INSTANCES;
    private int bitField;
    private ProtoMessage2 nestedConfig;
    private int count;
    private int flags;
    private int limit;
    private int timeoutMs;

    public static ConfigMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCES;
    }

    static {
        DEFAULT_INSTANCES = new ConfigMessage6();
        LiteMessage2.registerDefaultInstance(ConfigMessage6.class, ConfigMessage6.DEFAULT_INSTANCES);
    }

    public ConfigMessage6() {
        // Non-zero default, so a fresh message reports a timeout of 1000 rather than 0.
        this.timeoutMs = 1000;
    }

    @Override
    public final Object dynamicMethod(final int n, final LiteMessage2 liteMessage2) {
        // Shifts the selector to zero-based: 1 yields the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder, 6 the shared default, and any other value null.
        final int n2 = n - 1;
        if (n2 == 0) {
            return (byte) 1;
        }
        if (n2 != 2) {
            if (n2 != 3) {
                if (n2 != 4) {
                    if (n2 != 5) {
                        return null;
                    }
                    return ConfigMessage6.DEFAULT_INSTANCES;
                }
                else {
                    return new MessageBuilder(27);
                }
            }
            else {
                return new ConfigMessage6();
            }
        }
        else {
            final Object[] array = { "", "", Keyword.SUPER, "", "", "", "" };
            final ConfigMessage6 defaultInstances = ConfigMessage6.DEFAULT_INSTANCES;
            return new RawMessage(defaultInstances, "", array);
        }
    }
}
