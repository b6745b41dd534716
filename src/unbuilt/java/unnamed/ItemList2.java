/*
 * A protobuf-lite style message that holds a repeated item list plus name and description strings.
 * One default instance is created and registered when the class loads, and builders are made from
 * it. addItem copies the list before writing when the list is not mutable, then appends the item.
 * dynamicMethod handles the generic message machinery and can lazily create one shared parser.
 */
package unnamed;

import java.util.List;

public final class ItemList2 extends ProtoMessageBase {
    private static volatile ProtoParser PARSER;

    private IndexedList items;
    private int bitField;
    private String name;
    private String description;

    private static final ItemList2 DEFAULT_INSTANCE;

    static {
        ItemList2 defaultInstance = new ItemList2();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ItemList2.class, defaultInstance);
    }

    /**
     * Adds the specified item to the {@link ItemList2} instance.
     */
    public static void addItem(ItemList2 itemList, Item item) {
        // Calling getClass() serves as a null check: a null itemList throws NullPointerException
        // before any field is touched.
        itemList.getClass();
        IndexedList current = itemList.items;
        // Copy the list before adding if it is not mutable
        if (!((ProtoListBase) current).isMutable) {
            itemList.items = mutableCopy(current);
        }
        itemList.items.add(item);
    }

    /**
     * Creates a new builder instance for constructing a {@link ItemList2}.
     */
    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the default instance of {@link ItemList2}.
     */
    public static ItemList2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the number of items in the list.
     */
    public final int getItemsCount() {
        return items.size();
    }

    /**
     * Returns the first item in the list.
     */
    public final Item getFirstItem() {
        return (Item) items.get(0);
    }

    /**
     * Returns the list of items.
     */
    public final List getItemsList() {
        return items;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // methodToInvoke is 1-based. It is reduced by one to index MethodIndexTable, and the table
        // entry selects the case.
        switch (MethodIndexTable.methodIndices[methodToInvoke - 1]) {
            case 1:
                return new ItemList2();
            case 2:
                return new ItemListBuilder();
            case 3: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        Item.class,
                        "",
                        ""
                };
                ItemList2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance,
                        "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                ProtoParser parser = PARSER;
                if (parser == null) {
                    // This is double-checked locking. The volatile PARSER makes the parser created
                    // under the class lock visible to other threads, and the second read stops two
                    // threads from each creating one.
                    synchronized (ItemList2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * New messages start with the shared EmptyLists.EMPTY list and with empty rather than null
     * strings.
     */
    public ItemList2() {
        this.items = EmptyLists.EMPTY;
        this.name = "";
        this.description = "";
    }
}
