/*
 * Message type with three numeric fields and one ByteString field, whose shared default instance
 * is created and registered when the class loads.
 */
package unnamed;

public final class ProtoSettings extends LiteMessage2 {
   private static final ProtoSettings DEFAULT_INSTANCE;
   private long field3;
   private int field1;
   private int field2;
   private ByteString field4 = ByteString.EMPTY;

   static {
      ProtoSettings defaultInstance = new ProtoSettings();
      DEFAULT_INSTANCE = defaultInstance;
      LiteMessage2.registerDefaultInstance(ProtoSettings.class, defaultInstance);
   }

   public static ProtoSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 other) {
      // Dispatch is on method minus one: 4 yields a new instance, 6 the default instance, 3 a
      // ProtoInfo built over it, 5 SchemaSelector(7), 1 the byte 1, and any other value null.
      switch(method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", Keyword.SWITCH, "", ""};
         return new ProtoInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ProtoSettings();
      case 4:
         return new SchemaSelector(7);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
