/*
 * A message holding one settings byte sequence and a flags int, registered with LiteMessage2
 * through a shared default instance. dynamicMethod answers the base class's numbered requests.
 * parseFrom and newBuilder13 both start from that default.
 */
package unnamed;

public final class ProtoSettings2 extends LiteMessage2
{

    public ProtoSettings2()
    {
        // Starts as the empty sequence, so a fresh message reports empty settings instead of null.
        settings = ByteSequence.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage2 other)
    {
        // Requests are numbered from 1. Request 1 returns byte 1, 3 the field layout, 4 a new
        // instance, 5 a DefaultStub builder and 6 the default. Request 2 and any other number
        // return null.
        switch (i - 1)
        {
        default:
            return null;

        case 0:
            return Byte.valueOf((byte) 1);

        case 2:
            Object aobj[] = {
                "", ""
            };
            return new RawMessage(DEFAULT_INSTANCE, "", aobj);

        case 3:
            return new ProtoSettings2();

        case 4:
            return new DefaultStub();

        case 5:
            return DEFAULT_INSTANCE;
        }
    }

    public final int getFlags()
    {
        return bitField0;
    }

    public final ByteSequence getSettings()
    {
        return settings;
    }

    static
    {
        DEFAULT_INSTANCE = new ProtoSettings2();
        LiteMessage2.registerDefaultInstance(ProtoSettings2.class, ProtoSettings2.DEFAULT_INSTANCE);
    }

    private int bitField0;
    private ByteSequence settings;
    private static final ProtoSettings2 DEFAULT_INSTANCE;


    public static ProtoSettings2 getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static ProtoSettings2 parseFrom(ByteSequence byteString, LazySingleton extensionRegistryLite) {
        return (ProtoSettings2) LiteMessage2.mergeFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static void clearFlags(ProtoSettings2 proto) {
        proto.bitField0 = 0;
    }

    public static void setSettings(ProtoSettings2 proto, ByteData protoSettings) {
        proto.settings = protoSettings;
    }

    public static DefaultStub newBuilder13() {
        return (DefaultStub) DEFAULT_INSTANCE.newBuilder();
    }


}
