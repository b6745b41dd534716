/*
 * A lite message type with one shared default instance that is registered when the class is
 * initialised. dynamicMethod hands out schema info, new instances, a builder or the default by
 * request number. New messages start with their list field set to EmptyItemList.EMPTY, and the
 * other fields keep their Java defaults.
 */
package unnamed;

public final class ItemListMessage extends LiteMessage2 {
    private static final ItemListMessage defaultInstance;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        defaultInstance = itemListMessage;
        LiteMessage2.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    public ItemListMessage() {
        // Starting from the empty list constant means a new message allocates no list until items
        // are added.
        this.unknownFields5 = EmptyItemList.EMPTY;
    }

    private int bitField0;
    private GrowableList unknownFields5;
    private ConfigMessage5 items_;
    private ProtoMessageDefault options_;
    private int count_;

    public static ItemListMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Dispatches the generated-message operations by their 1-based index.
    @Override
    public final Object dynamicMethod(int i, LiteMessage2 abstractMessageLite) {
        // Argument 1 maps to case 0. Arguments 2, 7 and higher reach no branch and return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // ProtoMessage.class at index 3 and the verifier at index 5 sit among the empty
                // entries, and their positions must stay in step with the schema string below.
                Object[] objects = {"", "", "", ProtoMessage.class, "", FieldVerifier.INSTANCE, ""};
                return new MessageSchemaInfo(defaultInstance, "", objects);
            }
            case 3: {
                // Returns a new, separate message rather than the shared default.
                ItemListMessage itemListMessage = new ItemListMessage();
                ItemListMessage itemListMessage2 = itemListMessage;

                return itemListMessage2;
            }
            case 4:
                return new MessageBuilder(16);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
