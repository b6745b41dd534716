/*
 * Lite protobuf-style message holding a status byte string, a description and an enum stored as an
 * internal code. Setters are static and take the target message, and a shared default instance is
 * registered with the base class while the class initializes.
 */
package unnamed;

public final class EnumMessage extends LiteMessage2 {
   private static final EnumMessage DEFAULT_INSTANCE;
   private int numberCode;
   private String description = "";
   private ByteString status = ByteString.EMPTY;

   public final ByteString getStatus() {
      return status;
   }

   public static void setStatus(EnumMessage message, ByteString value) {
      // getClass() throws NullPointerException on null, so null is rejected before it is stored.
      value.getClass();
      message.status = value;
   }

   /**
    * Internal codes 0 to 4 map to public numbers 1 to 5, and any other code maps to 6. For
    * example, code 3 returns 4.
    */
   public final int getNumber() {
      int number;
      switch (numberCode) {
         case 0:
            number = 1;
            break;
         case 1:
            number = 2;
            break;
         case 2:
            number = 3;
            break;
         case 3:
            number = 4;
            break;
         case 4:
            number = 5;
            break;
         default:
            number = 0;
      }

      if (number == 0) {
         return 6;
      }

      return number;
   }

   /**
    * This is the inverse of getNumber: 4 stores code 3. The value 6 is rejected before the switch,
    * and values outside 1 to 6 throw.
    */
   public static void setNumberCode(EnumMessage message, int value) {
      if (value == 6) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      }
      int code;
      switch (value) {
         case 1:
            code = 0;
            break;
         case 2:
            code = 1;
            break;
         case 3:
            code = 2;
            break;
         case 4:
            code = 3;
            break;
         case 5:
            code = 4;
            break;
         case 6:
            code = -1;
            break;
         default:
            throw null;
      }

      message.numberCode = code;
   }

   public final String getDescription() {
      return description;
   }

   public static void setDescription(EnumMessage message, String value) {
      value.getClass();
      message.description = value;
   }

   /**
    * Returns the shared default instance, not a new object.
    */
   public static EnumMessage newInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 argument) {
      // The operation number is shifted down by one: 3 gives message info, 4 a new message, 5 a
      // builder, 6 the default instance, and 1 the byte 1.
      switch (method - 1) {
         case 2:
            return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new EnumMessage();
         case 4:
            return new DefaultStatusSource();
         case 5:
            return DEFAULT_INSTANCE;
         case 0:
            return (byte)1;
         default:
            return null;
      }
   }

   static {
      EnumMessage instance = new EnumMessage();
      DEFAULT_INSTANCE = instance;
      LiteMessage2.registerDefaultInstance(EnumMessage.class, instance);
   }

   public static EnumMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * The builder comes from the default instance's generic newBuilder and is cast to the concrete
    * builder type.
    */
   public static DefaultStatusSource newBuilder2() {
      return (DefaultStatusSource) DEFAULT_INSTANCE.newBuilder();
   }
}
