/*
 * Message with four byte-data fields, each starting at bk3.const_. Each static setter records its
 * field in bitField0: 1 for rangeStart, 2 for rangeEnd, 4 for lowerBound and 8 for upperBound. The
 * getters return the field without consulting those bits. The static block creates and registers
 * the default instance, which parseFrom and newBuilder9 build from.
 */
package unnamed;

public final class RangeMessage2 extends LiteMessage2 {
   private static final RangeMessage2 defaultInstance;
   private int bitField0;
   private bk3 rangeStart;
   private bk3 rangeEnd;
   private bk3 lowerBound;
   private bk3 upperBound;

   static {
      RangeMessage2 instance = new RangeMessage2();
      defaultInstance = instance;
      LiteMessage2.registerDefaultInstance(RangeMessage2.class, instance);
   }

   public RangeMessage2() {
      ByteData empty = bk3.const_;
      this.rangeStart = empty;
      this.rangeEnd = empty;
      this.lowerBound = empty;
      this.upperBound = empty;
   }

   public static void setRangeStart(RangeMessage2 message, ByteData value) {
      message.bitField0 |= 1;
      message.rangeStart = value;
   }

   public static void setRangeEnd(RangeMessage2 message, ByteData value) {
      message.bitField0 |= 2;
      message.rangeEnd = value;
   }

   public static RangeMessage2 parseFrom(byte[] data, ExtensionLookup extensionRegistry) throws ProtocolParseException {
      // Merges the bytes starting from the default instance, then checkInitialized validates the
      // result before it is cast.
      LiteMessage2 message = LiteMessage2.mergeFromBytes(defaultInstance, data, data.length, extensionRegistry);
      LiteMessage2.checkInitialized(message);
      return (RangeMessage2)message;
   }

   public static void setLowerBound(RangeMessage2 message, ByteData value) {
      message.bitField0 |= 4;
      message.lowerBound = value;
   }

   public static RangeMessageBuilder newBuilder9() {
      return (RangeMessageBuilder) defaultInstance.newBuilder();
   }

   public static RangeMessage2 getDefaultInstance() {
      return defaultInstance;
   }

   public static void setUpperBound(RangeMessage2 message, ByteData value) {
      message.bitField0 |= 8;
      message.upperBound = value;
   }

   public final bk3 getRangeStart() {
      return this.rangeStart;
   }

   public final bk3 getRangeEnd() {
      return this.rangeEnd;
   }

   public final bk3 getUpperBound() {
      return this.upperBound;
   }

   public final bk3 getLowerBound() {
      return this.lowerBound;
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, LiteMessage2 arg1) {
      Object result;
      // Selects by methodToInvoke minus one. For example, 1 returns the byte 1, 3 the ProtoInfo, 4
      // a new message, 5 a new builder and 6 the default instance. Any other value returns null.
      switch (methodToInvoke - 1) {
         case 0:
            result = (byte)1;
            break;
         case 2:
            Object[] objectInfoFields = {"", "", "", "", ""};
            result = new ProtoInfo(defaultInstance, "", objectInfoFields);
            break;
         case 3:
            result = new RangeMessage2();
            break;
         case 4:
            result = new RangeMessageBuilder();
            break;
         case 5:
            result = defaultInstance;
            break;
         default:
            result = null;
      }

      return result;
   }
}
