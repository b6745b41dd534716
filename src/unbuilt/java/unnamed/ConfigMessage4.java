/*
 * Lite protocol message with a text field and a byte-string field. Its default instance is created
 * and registered when the class loads, and dynamicMethod answers requests by kind.
 */
package unnamed;

public final class ConfigMessage4 extends LiteMessage2 {
    private static final ConfigMessage4 defaultInstance = new ConfigMessage4();
    private int bitField;
    private String text = "";
    private ByteString structure = ByteString.EMPTY;

    public static ConfigMessage4 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int kind, LiteMessage2 arg) {
        // Kinds are shifted down by one. Kind 1 yields the byte 1, kind 3 message info, kind 4 a
        // new instance, kind 5 a SchemaSelector, and kind 6 the shared default; every other kind
        // returns null.
        switch (kind - 1) {
            default: {
                break;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objs = { "", "", "" };
                return new ProtoInfo(defaultInstance, "", objs);
            }
            case 3: {
                return new ConfigMessage4();
            }
            case 4: {
                return new SchemaSelector(18);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }

    static {
        LiteMessage2.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
    }
}
