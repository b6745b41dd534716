/*
 * A message with a config submessage, a mode, a status and a timeout. Static setters write the
 * fields and instance getters read them. A shared default instance is registered with
 * LiteMessage2. Only config has a presence bit (bit 0 of bitField0). Mode and status are stored as
 * numbers that their getters map back.
 */
package unnamed;

public final class ScheduleProto extends LiteMessage2
{

    public ScheduleProto()
    {
    }

    static 
    {
        DEFAULT_INSTANCE = new ScheduleProto();
        LiteMessage2.registerDefaultInstance(ScheduleProto.class, ScheduleProto.DEFAULT_INSTANCE);
    }

    private int bitField0;
    private EnumMessage config;
    private int mode;
    private int status;
    private int timeout;
    private static final ScheduleProto DEFAULT_INSTANCE;

    public static void setTimeout(ScheduleProto proto, int value)
    {
        proto.timeout = value;
    }

    public static ProtoStub newProtoBuilder()
    {
        return (ProtoStub) DEFAULT_INSTANCE.newBuilder();
    }

    public static ScheduleProto getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static void setConfig(ScheduleProto proto, EnumMessage value)
    {
        proto.config = value;
        // Sets presence bit 0, which hasConfig tests.
        proto.bitField0 |= 1;
    }

    public static void setStatus(ScheduleProto proto, StatusType value)
    {
        proto.status = value.getNumber();
    }

    public static void setMode(ScheduleProto proto, int value)
    {
        // Input 1 is rejected; other values are shifted down by 2, so an input of 3 stores 1.
        if (value == 1)
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        proto.mode = value - 2;
    }

    public final EnumMessage getConfig()
    {
        EnumMessage result = config;
        // Falls back to a new EnumMessage when config is unset, so this getter returns no null.
        if (result == null)
            result = EnumMessage.newInstance();
        return result;
    }

    public final StatusType getStatus()
    {
        StatusType statusType = StatusType.forNumber(status);
        // Numbers that forNumber does not recognize read as UNRECOGNIZED.
        if (statusType == null)
            statusType = StatusType.UNRECOGNIZED;
        return statusType;
    }

    public final int getTimeout()
    {
        return timeout;
    }

    public final boolean hasConfig()
    {
        return (bitField0 & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage2 other)
    {
        // Uses the same numbered requests as ProtoSettings2, but 4 creates a ScheduleProto and 5 a
        // ProtoStub builder.
        switch (i - 1)
        {
        default:
            return null;

        case 0:
            return Byte.valueOf((byte) 1);

        case 2:
            Object aobj[] = {
                "", "", "", "", ""
            };
            return new RawMessage(DEFAULT_INSTANCE, "", aobj);

        case 3:
            return new ScheduleProto();

        case 4:
            return new ProtoStub();

        case 5:
            return DEFAULT_INSTANCE;
        }
    }

    public final int getMode()
    {
        int i = mode;
        int j = 5;
        int k = 2;
        // Stored mode 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 5 and anything else gives 1. For
        // inputs 2 to 5 this reverses setMode's shift of minus 2.
        if (i != 0)
        {
            if (i != 1)
                if (i != 2)
                {
                    if (i != 3)
                        k = 0;
                    else
                        k = j;
                } else
                {
                    k = 4;
                }
            else
                k = 3;
        }
        j = k;
        if (k == 0)
            j = 1;
        return j;
    }


}
