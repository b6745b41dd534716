/*
 * Message class whose dynamicMethod answers numbered schema requests. The static block creates one
 * default instance and registers it under this class before any request can return it.
 */
package unnamed;

public final class ProtoMessage11 extends GeneratedMessage {
    private static final ProtoMessage11 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage11();
        GeneratedMessage.registerDefaultInstance(ProtoMessage11.class, DEFAULT_INSTANCE);
    }

    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zze;
    private int zzf;
    private long zzg;
    private long zzh;

    public static ProtoMessage11 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage schema) {
        // Codes are shifted by one. Code 1 returns byte 1, 2 returns null, 3 a RawMessage over the
        // default instance, 4 a new instance, 5 a SchemaSelector and 6 the default instance. Other
        // codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[] {
                    "",
                    "",
                    Keyword.ABSTRACT,
                    "",
                    "",
                        ""
                };
                ProtoMessage11 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessage(defaultInstance,
                        "",
                        objects);
            case 3:
                return new ProtoMessage11();
            case 4:
                return new SchemaSelector(16);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
