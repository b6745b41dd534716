/*
 * Message class whose dynamicMethod answers requests for its schema info, a new instance and the
 * shared default instance; the static block registers that instance with LiteMessage2 when the
 * class loads.
 */
package unnamed;

public final class DefaultMessage2 extends LiteMessage2 {
    private static final DefaultMessage2 DEFAULT_INSTANCE = new DefaultMessage2();
    private int bitField0;
    private int bitField1;
    private SingletonMessage firstField;
    private SingletonMessage secondField;

    @Override // unnamed.LiteMessage2
    public final Object dynamicMethod(int method, LiteMessage2 message) {
        // Codes are shifted down by one: 1 gives byte 1, 3 the ProtoInfo, 4 a fresh instance, 5 a
        // SchemaSelector and 6 the default instance; any other code yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Keyword.PRIVATE, "", ""});
            case 3:
                return new DefaultMessage2();
            case 4:
                return new SchemaSelector(14);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Static initializers run in source order, so DEFAULT_INSTANCE is already assigned when it
        // is registered here.
        LiteMessage2.registerDefaultInstance(DefaultMessage2.class, DEFAULT_INSTANCE);
    }

    public static DefaultMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
