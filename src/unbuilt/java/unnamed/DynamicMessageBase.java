/*
 * Message class with one shared default instance, created and registered with LiteMessage2 when
 * the class loads. dynamicMethod answers generic requests chosen by a numeric id.
 */
package unnamed;

public final class DynamicMessageBase extends LiteMessage2 {
   
   private static final DynamicMessageBase DEFAULT_INSTANCE;
   private int bitField0;
   private int bitField1;

   static {
      DynamicMessageBase instance = new DynamicMessageBase();
      DEFAULT_INSTANCE = instance;
      // Registering inside the static block means the default exists before any lookup by class
      // can happen.
      LiteMessage2.registerDefaultInstance(DynamicMessageBase.class, instance);
   }

   public static DynamicMessageBase getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int methodId, LiteMessage2 other) {
      // Ids are shifted down by one, so id 1 returns byte 1, 3 returns schema info, 4 a new
      // instance, 5 a builder and 6 the default; id 2 and unknown ids return null.
      switch (methodId - 1) {
         default:
            break;
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", Keyword.VERIFIER};
            return new ProtoInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new DynamicMessageBase();
         case 4:
            return new MessageBuilder(1);
         case 5:
            return DEFAULT_INSTANCE;
      }

      return null;
   }
}
