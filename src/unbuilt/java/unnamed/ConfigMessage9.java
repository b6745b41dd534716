/*
 * Message type with a label and a list of fields, built on LiteMessage2, answering lookups through
 * dynamicMethod. The static block creates the single default instance and registers it with
 * LiteMessage2 before any lookup can ask for it. dynamicMethod maps 1-based method numbers to
 * results.
 */
package unnamed;

public final class ConfigMessage9 extends LiteMessage2 {
   public static final int SCHEMA_VERSION;
   private static final ConfigMessage9 DEFAULT_INSTANCE;
   private String label = "";
   private GrowableList fields;

   static {
      SCHEMA_VERSION = 0;
      ConfigMessage9 instance = new ConfigMessage9();
      DEFAULT_INSTANCE = instance;
      LiteMessage2.registerDefaultInstance(ConfigMessage9.class, instance);
   }

   public ConfigMessage9() {
      // Starts from the shared empty list instead of allocating one per instance.
      this.fields = EmptyItemList.EMPTY;
   }

   public static ConfigMessage9 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 other) {
      // Shifts the method number to zero-based. Method 1 yields byte 1, 3 yields schema info, 4 a
      // new instance, 5 a SchemaSelector, 6 the default instance, and 2 or any other number yields
      // null.
      switch(method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         return null;
      case 2:
         // The schema info pairs the default instance with a string and an object array that
         // references ProtoEnumType.
         Object[] objects = new Object[]{"", "", ProtoEnumType.class};
         ConfigMessage9 defaultInstance = DEFAULT_INSTANCE;
         return new ProtoInfo(defaultInstance, "", objects);
      case 3:
         return new ConfigMessage9();
      case 4:
         return new SchemaSelector(4);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
