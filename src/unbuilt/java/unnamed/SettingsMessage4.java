/*
 * Message class with a bit field, two string fields and a nested config, backed by one shared
 * default instance registered with GeneratedMessageBase at class load. dynamicMethod answers
 * requests for a new instance, the default instance, the parser and more.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessageBase
{
    private int bitField0;
    private String label = "";
    private ConfigMessage2 config;
    private String description = "";

    public static SettingsMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Must stay above the static block: initializers run in textual order, so moving it down would
     * register null.
     */
    private static final SettingsMessage4 DEFAULT_INSTANCE = new SettingsMessage4();

    static {
        GeneratedMessageBase.registerDefaultInstance(
                SettingsMessage4.class, DEFAULT_INSTANCE);
    }

    // created lazily on first request
    private static volatile MessageParser2 PARSER;


    @Override
    public final Object dynamicMethod(int what) {
      // The 1-based request code is mapped through METHOD_ORDINALS; ordinals outside 1 to 7 throw
      // UnsupportedOperationException.
      switch (MethodIndexTable.METHOD_ORDINALS[what - 1]) {
         case 1:
            return new SettingsMessage4();
         case 2:
            return new ConfigSelector(13);
         case 3: {
            Object[] objects = {
                    "",
                    "",
                    "",
                    "",
            };
            SettingsMessage4 defaultInstance = SettingsMessage4.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            MessageParser2 parser = PARSER;
            // Double-checked: the volatile read skips locking once set, and the recheck under the
            // class lock keeps two threads from each publishing a parser.
            if (parser == null) {
               synchronized (SettingsMessage4.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultParser();
                     PARSER = parser;
                  }
               }
            }
            return parser;
         }
         case 6:
            return (byte) 1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
    }
}
