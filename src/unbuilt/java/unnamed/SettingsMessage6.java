/*
 * Holds a message with byte-string metadata, an optional nested config and an integer status. One
 * default instance is created at class load and registered with LiteMessage2. Static setters
 * change a given instance. dynamicMethod answers numbered requests from the base class.
 */
package unnamed;

public final class SettingsMessage6 extends LiteMessage2 {
    private ByteString zzg;
    private EmptyMessage2 zzf;
    private int zzd;
    private static final SettingsMessage6 defaultInstance;
    private int zze;

    public SettingsMessage6() {
        // A fresh instance returns ByteString.EMPTY from getMetadata rather than null.
        this.zzg = ByteString.EMPTY;
    }

    public static void clearStatus(SettingsMessage6 message) {
        message.zze = 0;
    }

    public static void setExperimentConfig(SettingsMessage6 message, EmptyMessage2 value) {
        // value.getClass() throws NullPointerException on null before anything is stored; bit 1 of
        // zzd then records that the config was set.
        value.getClass();
        message.zzf = value;
        message.zzd |= 1;
    }

    public static void setMetadata(SettingsMessage6 message, ByteData value) {
        // Unlike setExperimentConfig, this applies no null check and sets no presence bit.
        message.zzg = value;
    }

    static {
        // Created once and registered, so getDefaultInstance, getInstance, createBuilder and
        // parseFrom all share this instance.
        defaultInstance = new SettingsMessage6();
        LiteMessage2.registerDefaultInstance(SettingsMessage6.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage2 arg) {
        Object ret = null;

        // Codes are shifted by one. methodToInvoke 1 gives the byte 1, 3 a RawMessage over the
        // default instance, 4 a new message, 5 a new builder and 6 the default instance. 2 and any
        // other value return null.
        switch (methodToInvoke - 1) {
            case 0:
                byte initialized = 1;
                ret = Byte.valueOf(initialized);
                break;
            case 1:
                break;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                SettingsMessage6 instance = defaultInstance;
                ret = new RawMessage(instance, "", objects);
                break;
            case 3:
                ret = new SettingsMessage6();
                break;
            case 4:
                ret = new SettingsMessage6Builder();
                break;
            case 5:
                ret = defaultInstance;
        }

        return ret;
    }

    public final EmptyMessage2 getExperimentConfig() {
        EmptyMessage2 config = this.zzf;
        // An unset config reads as EmptyMessage2.getInstance(), so callers never receive null
        // here.
        if (config == null) {
            config = EmptyMessage2.getInstance();
        }

        return config;
    }

    public final ByteString getMetadata() {
        return this.zzg;
    }

    public static SettingsMessage6Builder createBuilder() {
        return (SettingsMessage6Builder) defaultInstance.newBuilder();
    }

    public static SettingsMessage6 parseFrom(ByteString data, LazySingleton extensionRegistry) {
        return (SettingsMessage6)LiteMessage2.mergeFrom(defaultInstance, data, extensionRegistry);
    }

    public static SettingsMessage6 getDefaultInstance() {
        return defaultInstance;
    }

    public static SettingsMessage6 getInstance() {
        return defaultInstance;
    }

    public final int getStatus() {
        return this.zze;
    }

}
