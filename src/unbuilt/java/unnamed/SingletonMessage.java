/*
 * Concrete message type whose static block registers its shared default instance with the base
 * class cache; the base class then reaches this type's behaviour through dynamicMethod.
 */
package unnamed;

public final class SingletonMessage extends LiteMessage2 {

    private static final SingletonMessage defaultInstance = new SingletonMessage();
    private int bitField;
    private int counter;
    private boolean enabled;
    private int limit;

    static {
        LiteMessage2.registerDefaultInstance(SingletonMessage.class, defaultInstance);
    }

    public static SingletonMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Switches on method minus one. Code 1 always reports initialized, 3 returns the schema
     * metadata, 4 a new instance, 5 a builder and 6 the shared default; code 2 and any other code
     * return null, so storing the initialized state does nothing.
     */
    @Override
    public final Object dynamicMethod(int method, LiteMessage2 arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", ValueValidator.DEFAULT,
                        "", "", ValueValidator.DEFAULT};
                return new ProtoInfo(defaultInstance, "", objArr);
            case 3:
                return new SingletonMessage();
            case 4:
                return new GeneratedBuilder(15);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

}
