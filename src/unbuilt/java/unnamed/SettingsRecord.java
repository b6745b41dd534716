/*
 * A message with a count, a ThreeIntMessage metadata field and a presence bitfield that exposes
 * only its shared default instance. dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class SettingsRecord extends LiteMessage2
{

    public static SettingsRecord getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessage2 other)
    {
        // Request 1 returns byte 1, 3 the field layout, 4 a new record, 5 a MessageBuilder and 6
        // the default; any other number returns null.
        switch (i - 1)
        {
        default:
            return null;

        case 0:
            return Byte.valueOf((byte) 1);

        case 2:
            LiteMessage2 instance = DEFAULT_INSTANCE;
            Object aobj[] = {
                "", "", Keyword.CONST, ""
            };
            return new RawMessage(instance, "", aobj);

        case 3:
            return new SettingsRecord();

        case 4:
            return new MessageBuilder(10);

        case 5:
            return DEFAULT_INSTANCE;
        }
    }

    static 
    {
        // The default is created and registered when the class loads, before any
        // getDefaultInstance call.
        DEFAULT_INSTANCE = new SettingsRecord();
        LiteMessage2.registerDefaultInstance(SettingsRecord.class, SettingsRecord.DEFAULT_INSTANCE);
    }

    public SettingsRecord()
    {
    }

    private int bitField0;
    private int count;
    private ThreeIntMessage metadata;
    private static final SettingsRecord DEFAULT_INSTANCE;

}
