/*
 * Message type with one default instance, created and registered with LiteMessage2 when the class
 * loads, that answers generic requests through dynamicMethod.
 */
package unnamed;

public final class SettingsMessage7 extends LiteMessage2 {
    private static final SettingsMessage7 defaultInstance;
    private int zzd;
    private int zze;
    private int zzf;

    public static SettingsMessage7 getDefaultInstance() {
        return defaultInstance;
    }

    // Dispatches the generated message operations by their index.
    @Override
    public final Object dynamicMethod(int methodIndex, LiteMessage2 argument) {
        // The index is shifted down by one: 1 returns byte 1, 3 a ProtoInfo, 4 a fresh instance, 5
        // an IndexedBuilder and 6 the shared default; 2 and any unlisted index return null.
        switch (methodIndex - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                return new ProtoInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new SettingsMessage7();
            }
            case 4: {
                return new IndexedBuilder(19);
            }
            case 5: {
                return defaultInstance;
            }
            default: {
                return null;
            }
        }
    }

    static {
        defaultInstance = new SettingsMessage7();
        LiteMessage2.registerDefaultInstance(SettingsMessage7.class, defaultInstance);
    }
}
