/*
 * Generated message with a label, a nested Item, a count, three flags and a bitField of presence
 * bits. The static initializer creates and registers one default instance, and dynamicMethod
 * answers the runtime's requests for new instances, the builder, message info, the default
 * instance and the parser.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessageBase {
    /**
     * getClass throws NullPointerException for a null message; the label is stored and bit value 2
     * marks it as set.
     */
    public static void setLabel(SettingsMessage3 settingsMessage3, String str) {
        settingsMessage3.getClass();
        settingsMessage3.label = str;
        settingsMessage3.bitField |= 2;
    }

    private String label = "";
    private Item nested;
    private int bitField;

    private int count;
    private boolean flagI;
    private boolean flagJ;
    private boolean flagK;

    public SettingsMessage3() {
    }

    public static DefaultCoroutineScope newBuilder() {
        return (DefaultCoroutineScope) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean getFlagJ(){return flagJ;}

    public final boolean getFlagK(){return flagK;}

    /**
     * hasFlagE tests bit value 1 and hasFlagF bit value 32; neither reads a flag field.
     */
    public final boolean hasFlagE(){return (bitField & 1) != 0;}

    public final int getCount() {return count;}

    public final boolean hasFlagF(){return (bitField & 32) != 0;}

    /**
     * An unset nested item reads as Item's default instance rather than null.
     */
    public final Item getNested() {
        Item item = nested;
        return item == null ? Item.getDefaultInstance() : item;
    }

    public final String getLabel(){return label;}

    public final boolean getFlagI(){return flagI;}

    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;

    static {
        SettingsMessage3 settingsMessage3 = new SettingsMessage3();
        DEFAULT_INSTANCE = settingsMessage3;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage3.class, settingsMessage3);
    }

    @Override
    public Object dynamicMethod(int method) {
        // The method number is mapped through constantIndexMap at index method - 1 before the
        // switch; any mapped value outside 1 to 7 throws UnsupportedOperationException.
        switch (ConstantSwitchMapHolder.constantIndexMap[method - 1]) {
            case 1:
                return new SettingsMessage3();
            case 2:
                return new DefaultCoroutineScope();
            case 3:
                Object[] objArr = {"", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read again under the class lock,
                // so only one DefaultParser is created.
                MessageParser2 messageParser2 = PARSER;
                if (messageParser2 == null) {
                    synchronized (SettingsMessage3.class) {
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
}
