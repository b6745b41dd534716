/*
 * Lite message holding optional metadata, an int flags field and a byte payload, with one shared
 * default instance registered at class load. Static setters change a given instance, and the
 * metadata getter falls back to a shared instance when metadata is unset.
 */
package unnamed;

public final class AdRequestConfigMessage extends LiteMessage2 {
    private static final AdRequestConfigMessage DEFAULT_INSTANCE;

    private HashParameters metadata;
    private int bitField0;
    private int flags;
    private ByteString payload = ByteString.EMPTY;

    static {
        // The default instance is built and registered once here; parseFrom and newBuilder24 both
        // start from it.
        AdRequestConfigMessage adRequestConfigMessage = new AdRequestConfigMessage();
        DEFAULT_INSTANCE = adRequestConfigMessage;
        LiteMessage2.registerDefaultInstance(AdRequestConfigMessage.class, adRequestConfigMessage);
    }

    public static void clearFlags(AdRequestConfigMessage adRequestConfigMessage) {
        adRequestConfigMessage.flags = 0;
    }

    public static void setMetadata(AdRequestConfigMessage adRequestConfigMessage, HashParameters hashParameters) {
        // A null argument throws NullPointerException; bit 0 of bitField0 then records that
        // metadata was set explicitly.
        hashParameters.getClass();
        adRequestConfigMessage.metadata = hashParameters;
        adRequestConfigMessage.bitField0 |= 1;
    }

    public static AdRequestConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdRequestConfigMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static AdRequestConfigMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) {
        return (AdRequestConfigMessage) LiteMessage2.mergeFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static void setPayload(AdRequestConfigMessage adRequestConfigMessage, ByteData byteString) {
        // Unlike setMetadata, this makes no null check and sets no presence bit.
        adRequestConfigMessage.payload = byteString;
    }

    public static ConfigBuilder newBuilder24() {
        return (ConfigBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    public final HashParameters getMetadata() {
        HashParameters hashParameters = this.metadata;
        // An unset field reads as the shared HashParameters instance rather than null.
        if (hashParameters == null) {
            return HashParameters.getSharedInstance();
        }
        return hashParameters;
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    @Override // unnamed.LiteMessage2
    public final Object dynamicMethod(int i, LiteMessage2 message) {
        // The selector is shifted down by one: i = 4 lands in case 3 and makes a new message, i =
        // 6 returns the default, and i = 2 (case 1) or any unlisted value returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new AdRequestConfigMessage();
            case 4:
                return new ConfigBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getFlags() {
        return this.flags;
    }
}
