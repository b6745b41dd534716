/*
 * Message type with a name and a list of items, whose static initializer creates and registers a
 * shared default instance. dynamicMethod answers framework requests by kind, returning new
 * instances, schema info, the default instance or a lazily built parser.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageBase {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private static volatile MessageParser2 parser;
    private int bitField0;
    private String name = "";
    /**
     * Starts as the shared EmptyLists.EMPTY_LIST rather than a new list per instance.
     */
    private IndexedList items = EmptyLists.EMPTY_LIST;

    static {
            ProtoRecord protoRecord = new ProtoRecord();
            DEFAULT_INSTANCE = protoRecord;
            GeneratedMessageBase.registerDefaultInstance(ProtoRecord.class, protoRecord);
    }

    public final String getName() {
            return this.name;
    }

    @Override
    public final Object dynamicMethod(int i) {
            // The index is translated through MethodKindSwitch.map, and any kind without a case
            // falls through to UnsupportedOperationException.
            switch (MethodKindSwitch.map[i - 1]) {
                case 1:
                    return new ProtoRecord();
                case 2:
                    return new ConfigSelector(16);
                case 3:
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoType.class});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Double-checked locking: the volatile field is read again under the class
                    // lock, so only one DefaultParser is stored even when threads race.
                    MessageParser2 messageParser = parser;
                    if (messageParser == null) {
                        synchronized (ProtoRecord.class) {
                            messageParser = parser;
                            if (messageParser == null) {
                                MessageParser2 defaultParser = new DefaultParser();
                                messageParser = defaultParser;
                                parser = defaultParser;
                            }
                        }
                    }
                    return messageParser;
                case 6:
                    // Kind 6 reports 1 and kind 7 returns null.
                    return (byte) 1;
                case 7:
                    return null;
            }
            throw new UnsupportedOperationException();
    }

    public static ProtoRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
    }

    public final IndexedList getItems() {
            return this.items;
    }
}
