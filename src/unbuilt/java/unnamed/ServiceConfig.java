/*
 * Defines an immutable-looking message type whose flags are kept partly in boolean fields and
 * partly as bits of bitField0, with a list of Item entries and an optional nested options message.
 * dynamicMethod dispatches by opcode to create instances, builders, message info, the parser or
 * the shared default instance. The default instance is built and registered once, in the static
 * initializer when the class loads. The static setters mutate an instance in place; the item list
 * is copied before its first write.
 */
package unnamed;

public final class ServiceConfig extends ProtoMessageBase {
    private ProtoConfig2 options;
    private boolean isAbstractFlag;
    private boolean hasPrivateFlag;
    private boolean hasPackageFlag;
    private boolean flagSet;
    private int bitField0;
    private int capacity;
    private UnknownFields items = EmptyLists.empty;
    private String name = "";
    private static volatile MessageParser parser;
    private static final ServiceConfig defaultInstance;

    public final String getName() {
        return this.name;
    }

    public final UnknownFields getItems() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final Item getItem(int index) {
        return (Item) this.items.get(index);
    }

    public final boolean hasPackage() {
        return this.hasPackageFlag;
    }

    public final boolean hasPrivate() {
        return this.hasPrivateFlag;
    }

    public final boolean isAbstract() {
        return this.isAbstractFlag;
    }

    public final boolean isVolatile() {
        // bitField0 packs several presence flags: bit 1 for strictfp, 2 set by setName, 8 for
        // continue and 64 for volatile.
        return (this.bitField0 & 64) != 0;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final boolean hasContinue() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasStrictfp() {
        return (this.bitField0 & 1) != 0;
    }

    public final ProtoConfig2 getOptions() {
        var options = this.options;
        // Falls back to the options type's default instance, so callers get a non-null value even
        // when options were never set.
        return options == null ? ProtoConfig2.getDefaultInstanceAlt() : options;
    }

    @Override
    public final Object dynamicMethod(int opcode) {
        // The opcode is shifted to a zero-based index and remapped through constantIndexMap;
        // opcode 0 indexes -1 and throws ArrayIndexOutOfBoundsException, and any mapped value
        // outside 1 to 7 throws UnsupportedOperationException.
        switch (ConstantSwitchMapHolder.constantIndexMap[opcode - 1]) {
            case 1:
                return new ServiceConfig();
            case 2:
                return new ServiceConfigBuilder();
            case 3:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", Item.class, "", "", "", "", ""});
            case 4:
                return defaultInstance;
            case 5: {
                // Lazily create the shared parser with double-checked locking
                MessageParser result = parser;
                if (result == null) {
                    synchronized (ServiceConfig.class) {
                        // Re-reading inside the lock means two racing threads publish a single
                        // parser; the volatile field makes it visible to other threads.
                        result = parser;
                        if (result == null) {
                            result = new DefaultMessageParser();
                            parser = result;
                        }
                    }
                }
                return result;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setItem(ServiceConfig $this, int index, Item value) {
        // Fails with NullPointerException on a null receiver before any state changes.
        $this.getClass();
        // Copy-on-write: a list not marked mutable, such as the initial shared empty list, is
        // replaced by a mutable copy so the shared list is never changed.
        if (!((AbstractMessageList) $this.items).mutable) {
            $this.items = mutableCopyOf($this.items);
        }

        $this.items.set(index, value);
    }

    public static void setName(ServiceConfig $this, String value) {
        $this.getClass();
        // Sets presence bit 2 together with the value; no null check is made on the new name.
        $this.bitField0 |= 2;
        $this.name = value;
    }

    public static ServiceConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static ServiceConfigBuilder newBuilder() {
        // The builder comes from the default instance's newBuilderForType and is cast to the
        // concrete builder type.
        return (ServiceConfigBuilder) defaultInstance.newBuilderForType();
    }

    static {
        defaultInstance = new ServiceConfig();
        registerDefaultInstance(ServiceConfig.class, defaultInstance);
    }
}
