/*
 * Message type with a shared default instance and seven string fields that start empty. The static
 * block registers that instance with the base class. dynamicMethod then answers the runtime's
 * numbered requests by returning a new instance, a selector, schema info, the default instance, a
 * lazily built parser or a constant.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageBase {
   private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
   private static volatile MessageParser2 PARSER;
   private int bitField0_;
   private String subtitle_ = "";
   private String title_ = "";
   private String description_ = "";
   private String url_ = "";
   private String label_ = "";
   private String code_ = "";
   private String token_ = "";

   static {
      // This runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
      // order, so a non-null instance is registered.
      registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
   }

   public static ConfigMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the message runtime's requests, mapped through the method index table.
   @Override
   public final Object dynamicMethod(int method) {
      // method is one-based and methodIndices maps it to the case numbers below. A mapped value
      // outside 1 to 7 throws UnsupportedOperationException.
      switch (MethodIndexTable.methodIndices[method - 1]) {
         case 1:
            return new ConfigMessage2();
         case 2:
            return new ConfigSelector(11);
         case 3: {
            Object[] objects = new Object[]{"", "", "", "", "", "", "", ""};
            ConfigMessage2 defaultInstance = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            // Double-checked locking: once PARSER is set, the volatile read skips the lock. The
            // second read under the class lock lets only one thread create and publish a
            // DefaultParser.
            MessageParser2 parser = PARSER;
            if (parser == null) {
               synchronized (ConfigMessage2.class) {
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
            return (byte)1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
