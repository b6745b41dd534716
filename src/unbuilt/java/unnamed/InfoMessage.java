/*
 * A protobuf-style message built on GeneratedMessage, with an optional NamedHeaderMessage info
 * field and an int version. One default instance is registered in the static block, and parsing
 * and builder creation go through it. dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class InfoMessage extends GeneratedMessage {
    private static final InfoMessage defaultInstance = new InfoMessage();

    private int version;

    public static InfoMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final int getVersion() {
        return version;
    }

    public static InfoMessage parseFrom(SerializedKey serializedKey, Variant variant) {
        return (InfoMessage) GeneratedMessage.mergeFrom(defaultInstance, serializedKey, variant);
    }

    public static void setInfo(InfoMessage instance, NamedHeaderMessage event) {
        // getClass() throws NullPointerException on a null event, so a null info is never stored.
        event.getClass();
        instance.info = event;
        // Bit 0 of bitField0 marks info as present.
        instance.bitField0 |= 1;
    }

    public static EmptyMessage newBuilder() {
        return (EmptyMessage) defaultInstance.createBuilder();
    }

    public static void clearVersion(InfoMessage instance) {
        instance.version = 0;
    }

    private NamedHeaderMessage info;
    private int bitField0;

    static {
        GeneratedMessage.registerDefaultInstance(InfoMessage.class, defaultInstance);
    }


    public final NamedHeaderMessage getInfo() {
        NamedHeaderMessage info3 = info;
        // An unset info reads as the NamedHeaderMessage default instance, never as null.
        return info3 == null ? NamedHeaderMessage.getDefaultInstance() : info3;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage message) {
        // The request number is shifted down by one, so request 4 lands in case 3 and returns a
        // new InfoMessage; unlisted requests return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new InfoMessage();
            case 4:
                return new EmptyMessage();
            case 5:
                return defaultInstance;
        }
        return null;
    }
}
