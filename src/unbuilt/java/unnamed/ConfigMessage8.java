/*
 * A lite message with a bit field, a sequence number and a limit; every instance, including the
 * shared default, starts with sequence -1 and limit 1000. A static initializer registers the
 * default instance, and dynamicMethod answers framework requests for it.
 */
package unnamed;

public final class ConfigMessage8 extends LiteMessage2 {

    private int bitField;
    private long sequence;
    private int limit;

    private static final ConfigMessage8 DEFAULT_INSTANCE;

    public static ConfigMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

     {
        this.sequence = -1L;
        this.limit = 1000;
     }

    static {
        LiteMessage2.registerDefaultInstance(ConfigMessage8.class, DEFAULT_INSTANCE = new ConfigMessage8());
    }

    @Override
    public final Object dynamicMethod(int methodIndex, LiteMessage2 argument) {
        // The index is shifted down by one, so methodIndex 1 reaches case 0 and returns 1, and
        // methodIndex 2 falls to the default and returns null.
        switch (methodIndex-1)
        {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = { "", "", "", EnumVerifiers.VERIFIER };

                return new ProtoInfo(DEFAULT_INSTANCE, "", args);
            case 3:
                return new ConfigMessage8();
            case 4:
                return new MessageBuilder(5);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
