/*
 * Holds a message-style record whose fields are set through static mutators, each of which also
 * records a presence bit in bitField0. A single shared default instance is created and registered
 * when the class loads. The builder factory and dynamicMethod hand out that instance or build
 * fresh messages and builders from it.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage2 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int counter;
    private ExtraFields extras;
    private byte memoizedIsInitialized = 2;
    private GrowableList items;
    private int offset;
    private FieldOptions options;
    private int pageIndex;
    private String path;
    private UnknownFieldSet2 unknownFields2;
    private String tag;

    public ConfigMessage() {
        this.path = "";
        this.unknownFields2 = UnknownFieldSetDefaults.EMPTY;
        this.tag = "";
        this.items = EmptyItemList.EMPTY;
    }

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage2.registerDefaultInstance(ConfigMessage.class, instance);
    }

    /**
     * Rejects a null string with a NullPointerException via getClass(). If the current list is not
     * mutable, it is first copied into a growable one, so an immutable list is replaced rather
     * than written to.
     */
    public static void addItem(ConfigMessage message, String str) {
        str.getClass();
        GrowableList list;
        GrowableList current = message.items;
        if (!((AbstractProtoList) current).isMutable) {
            list = LiteMessage2.growList(current);
            message.items = list;
        }
        message.items.add(str);
    }

    public static void setOffset(ConfigMessage message, int i) {
        // Stores one less than the argument, so setOffset(m, 3) keeps 2, and marks presence with
        // bit 0x40.
        message.offset = i - 1;
        message.bitField0 |= 0x40;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setPageIndex(ConfigMessage message, int i) {
        message.bitField0 |= 1;
        message.pageIndex = i;
    }

    public static void setPath(ConfigMessage message, String str) {
        str.getClass();
        message.bitField0 |= 2;
        message.path = str;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final String getPath() {
        return path;
    }

    public static void setOptions(ConfigMessage message, FieldOptions fieldOptions) {
        message.options = fieldOptions;
        message.bitField0 |= 4;
    }

    public static DefaultSettings newBuilder4() {
        return (DefaultSettings) DEFAULT_INSTANCE.newBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage2 obj) {
        // Maps the incoming index to a zero-based step: 1 returns the cached initialization flag,
        // 3 the schema, 4 a new message, 5 a new builder and 6 the default instance. Any other
        // index records whether obj was null (0) or not (1) and returns null.
        int step = methodToInvoke - 1;
        if (step == 0) {
            return memoizedIsInitialized;
        }
        if (step == 2) {
            // Schema description of the message fields
            Object[] objects = {"", "", "", "", "", "", "", "", "", FieldVerifier.INSTANCE, ""};
            return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (step == 3) {
            return new ConfigMessage();
        }
        if (step == 4) {
            return new DefaultSettings();
        }
        if (step == 5) {
            return DEFAULT_INSTANCE;
        }
        memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
        return null;
    }
}
