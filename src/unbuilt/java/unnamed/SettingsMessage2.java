/*
 * Message type with a list of settings records, a label and two integers, driven through one
 * code-dispatched method. A default instance is created and registered at class load.
 */
package unnamed;

public final class SettingsMessage2 extends LiteMessage2 {
   private static final SettingsMessage2 DEFAULT_INSTANCE;
   private GrowableList entries;
   private int flags;
   private String label;
   private int count;

   public SettingsMessage2() {
      this.label = "";
      // The label starts empty and the list starts as the shared immutable empty list, so neither
      // is null on a new instance.
      this.entries = EmptyGrowableList.INSTANCE;
   }

   public static SettingsMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 argument) {
      // One-based codes: 1 gives byte 1, 3 a descriptor naming SettingsRecord as the list element
      // type, 4 a new instance, 5 a result object, and 6 the default; 2 and any other code give
      // null.
      switch(method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", "", SettingsRecord.class, "", Keyword.INSTANCE};
         return new GeneratedMessageType(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new SettingsMessage2();
      case 4:
         return new MethodResult(11);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   static {
      SettingsMessage2 instance = new SettingsMessage2();
      DEFAULT_INSTANCE = instance;
      LiteMessage2.registerDefaultInstance(SettingsMessage2.class, instance);
   }
}
