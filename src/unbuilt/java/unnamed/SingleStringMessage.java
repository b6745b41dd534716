/*
 * Lite message with one string field, whose presence is tracked by bit 1 of zzd. The static block
 * builds and registers the default instance, which dynamicMethod's info and default-instance modes
 * return or build from.
 */
package unnamed;

public final class SingleStringMessage extends LiteMessage2 {
    private static final SingleStringMessage DEFAULT_INSTANCE;

  // Message fields, described to the runtime through the message info in dynamicMethod.
  private int zzd;
  private String zze = "";

    @Override
    public final Object dynamicMethod(int codeMode, LiteMessage2 msg) {
        switch (codeMode - 1) {
            case 0:
                // Always returns 1, unlike DescriptorMessage, which returns a memoized flag.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] args = {"", ""};
                return new RawMessage(DEFAULT_INSTANCE, "", args);
            case 3:
                return new SingleStringMessage();
            case 4:
                return new DefaultThrowsAdapter();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static void setValue(SingleStringMessage obj, String s) {
        // Sets presence bit 1 and then stores s as given.
        obj.zzd |= 1;
        obj.zze = s;
    }

    public static  DefaultThrowsAdapter newBuilder() {
        return  (DefaultThrowsAdapter) DEFAULT_INSTANCE.createBuilder();
    }

    public static SingleStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SingleStringMessage obj = new SingleStringMessage();
        DEFAULT_INSTANCE = obj;
        LiteMessage2.registerDefaultInstance(SingleStringMessage.class, obj);
    }

}
