/*
 * Generated message with a bit field, a timestamp and a label, whose dynamicMethod answers
 * framework requests by index. Depending on the index it returns a new instance, a ConfigSelector,
 * schema info, the default instance, a lazily created shared parser, the byte 1 or null. The
 * static block builds the default instance and registers it with GeneratedMessageBase when the
 * class loads.
 */
package unnamed;

public final class ProtoStatsMessage extends GeneratedMessageBase {
    private int bitField;
    private long timestamp;
    private String label = "";
	private static final ProtoStatsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 parser;

    public static ProtoStatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The requested index is first remapped through MethodIndexTable; an index mapping outside
        // 1 to 7 throws UnsupportedOperationException.
        switch (MethodIndexTable.indexes[methodToInvoke - 1]) {
            case 1:
                return new ProtoStatsMessage();
            case 2:
                return new ConfigSelector(12);
            case 3:
                Object[] parameters = new Object[]{"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", parameters);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser2 parser = ProtoStatsMessage.parser;
                // Double-checked locking on the class object; the volatile parser field makes the
                // published parser visible to other threads, so only one is kept.
                if (parser == null) {
                    Class lock = ProtoStatsMessage.class;
                    synchronized (lock) {
                        parser = ProtoStatsMessage.parser;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            ProtoStatsMessage.parser = parser;
                        }
                    }
                }

                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
	
	static {
        ProtoStatsMessage defaultInstance = new ProtoStatsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoStatsMessage.class, defaultInstance);
    }
}
