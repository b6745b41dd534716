/*
 * Protobuf-lite style message holding a list of longs plus an optional int version. The static
 * setVersion and addAllItems mutate a given instance. dynamicMethod dispatches generic runtime
 * requests through MethodIndexTable. The parser is created lazily.
 */
package unnamed;

import java.util.List;

public final class VersionedItemsMessage extends ProtoMessageBase {
    private static volatile ProtoParser PARSER;
    private static final VersionedItemsMessage DEFAULT_INSTANCE;
    /**
     * Starts as the shared empty list, so addAllItems must copy it before any write.
     */
    private ProtobufList items_ = LongArrayList.EMPTY;
    /**
     * Bit 1 records that version was explicitly set, which lets hasVersion tell an explicit 0 from
     * an unset value.
     */
    private int bitField0_;
    private int version;

    static {
        VersionedItemsMessage defaultInstance = new VersionedItemsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(VersionedItemsMessage.class, defaultInstance);
    }

    public static VersionedItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DefaultSettings7 newBuilder() {
        return (DefaultSettings7) VersionedItemsMessage.DEFAULT_INSTANCE.newBuilderForType();
    }

    public final List getItemsList() {
        return this.items_;
    }

    public final boolean hasVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final long getItem(int index) {
        LongArrayList longArrayList = (LongArrayList) this.items_;
        // The backing array can be longer than the list, so the bounds check against size must
        // precede the raw array read.
        longArrayList.checkIndex(index);
        return longArrayList.elements[index];
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is mapped through ids[method - 1], so method must be at least 1.
        switch (MethodIndexTable.ids[method - 1]) {
            case 1:
                return new VersionedItemsMessage();

            case 2:
                return new DefaultSettings7();

            case 3:
                Object[] objects = new Object[3];

                objects[0] = "";
                objects[1] = "";
                objects[2] = "";

                return new RawMessageInfo(
                        VersionedItemsMessage.DEFAULT_INSTANCE, "", objects);

            case 4:
                return VersionedItemsMessage.DEFAULT_INSTANCE;

            case 5:
                // Lazily creates the shared parser with double-checked locking.
                ProtoParser cached = VersionedItemsMessage.PARSER;
                ProtoParser parser = cached;

                if (cached == null) {
                    synchronized (VersionedItemsMessage.class) {
                        // The re-read under the lock reuses a parser another thread published
                        // after the first check, so only one is stored.
                        parser = VersionedItemsMessage.PARSER;

                        if (parser == null) {
                            parser = new ProtoParserImpl();
                            VersionedItemsMessage.PARSER = parser;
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

    public static void setVersion(VersionedItemsMessage message, int version) {
        // The presence bit is set together with the value, so hasVersion becomes true even when
        // version is 0.
        message.bitField0_ |= 1;
        message.version = version;
    }

    public static void addAllItems(VersionedItemsMessage message, List list) {

        ProtobufList items = message.items_;
        // An immutable list, such as the initial EMPTY, is replaced by a mutable copy before
        // elements are added.
        if (!((ListMutability) items).mutable) {
            message.items_ = ProtoMessageBase.mutableCopyOf(items);
        }

        Lists.addAll(list, message.items_);
    }
}
