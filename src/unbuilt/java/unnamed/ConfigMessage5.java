/*
 * Message type with five fields whose behaviour is driven through a single code-dispatched method.
 * A shared default instance is created and registered when the class loads.
 */
package unnamed;

public final class ConfigMessage5 extends LiteMessage2 {
   private static final ConfigMessage5 DEFAULT_INSTANCE;
   private int flags;
   private ProtoMessageDefault config;
   private String name;
   private UnknownFieldSet2 settings;
   private int mode;

   public ConfigMessage5() {
      this.name = "";
      // Starting with an empty string and the shared empty set keeps these fields non-null on
      // every new instance.
      this.settings = UnknownFieldSetDefaults.EMPTY;
   }

   public static ConfigMessage5 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 argument) {
      // Codes are one-based: 1 gives byte 1, 3 a type descriptor built over the default instance,
      // 4 a fresh instance, 5 a result object, and 6 the shared default; 2 and unknown codes give
      // null.
      switch(method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", "", Keyword.INSTANCE, "", ""};
         return new GeneratedMessageType(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ConfigMessage5();
      case 4:
         return new MethodResult(14);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   static {
      ConfigMessage5 instance = new ConfigMessage5();
      DEFAULT_INSTANCE = instance;
      LiteMessage2.registerDefaultInstance(ConfigMessage5.class, instance);
   }
}
