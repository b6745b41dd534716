/*
 * Lite message with three int fields and a shared, registered default instance, with no accessors.
 */
package unnamed;

public final class ProtoMessageDefault extends LiteMessage2 {
   private static final ProtoMessageDefault DEFAULT_INSTANCE;
   private int bits;
   private int first;
   private int second;

   public static ProtoMessageDefault getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 argument) {
      // The operation number is shifted down by one: 3 gives message info, 4 a new message, 5 a
      // builder created with code 22, 6 the default instance, and 1 the byte 1.
      switch (method - 1) {
         case 2:
            return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ProtoMessageDefault();
         case 4:
            return new ProtoBuilder(22);
         case 5:
            return DEFAULT_INSTANCE;
         case 0:
            return (byte)1;
         default:
            return null;
      }
   }

   static {
      // The default instance is registered while the class initializes, before any caller can
      // request it.
      ProtoMessageDefault instance = new ProtoMessageDefault();
      DEFAULT_INSTANCE = instance;
      LiteMessage2.registerDefaultInstance(ProtoMessageDefault.class, instance);
   }
}
