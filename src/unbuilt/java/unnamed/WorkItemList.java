/*
 * Lite message holding a repeated list of SettingsMessage items. The registered default instance
 * backs newBuilder and dynamicMethod. The static clearItems and addItem change a given instance's
 * list directly, and getItemsCount reads its size.
 */
package unnamed;

public final class WorkItemList extends LiteMessage2
{
    private static final WorkItemList DEFAULT_INSTANCE;
    private GrowableList items;
    
    static {
        LiteMessage2.registerDefaultInstance(WorkItemList.class, DEFAULT_INSTANCE = new WorkItemList());
    }
    
    public WorkItemList() {
        super();
        // Starts on the shared EMPTY list; clearItems points back to that same list rather than
        // clearing in place.
        this.items = EmptyItemList.EMPTY;
    }
    
    public static WorkItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    public static void clearItems(final WorkItemList workItemList) {
        workItemList.items = EmptyItemList.EMPTY;
    }
    
    public static void addItem(final WorkItemList workItemList, final SettingsMessage item) {
        final GrowableList items = workItemList.items;
        // An immutable list is replaced by a mutable copy before the first add.
        if (!((BaseItemList)items).mutable) {
            workItemList.items = LiteMessage2.mutableCopy(items);
        }
        // Adds through the field, not the local items, so after a copy the item lands in the new
        // mutable list.
        workItemList.items.add(item);
    }
    
    public static WorkItemListBuilder newBuilder() {
        return (WorkItemListBuilder)DEFAULT_INSTANCE.createBuilder();
    }
    
    @Override
    public final Object dynamicMethod(final int n, final LiteMessage2 lightMessage2) {
        // The switch runs on n - 1: n of 1 returns the byte 1, 3 the ProtoInfo listing
        // SettingsMessage, 4 a new message, 5 a new builder and 6 the default instance; any other
        // n, including 2, returns null.
        final int n2 = n - 1;
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 != 4) {
                        if (n2 != 5) {
                            return null;
                        }
                        return WorkItemList.DEFAULT_INSTANCE;
                    }
                    else {
                        return new WorkItemListBuilder();
                    }
                }
                else {
                    return new WorkItemList();
                }
            }
            else {
                final Object[] objects = { "", SettingsMessage.class };
                final WorkItemList defaultInstance = WorkItemList.DEFAULT_INSTANCE;
                return new ProtoInfo(defaultInstance, "", objects);
            }
        }
        else {
            return (byte)1;
        }
    }
    
    public final int getItemsCount() {
        return this.items.size();
    }
}
