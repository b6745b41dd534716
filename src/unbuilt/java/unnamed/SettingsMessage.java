/*
 * Message type holding one SettingsConfig, with a registered default instance from which builders
 * are obtained. dynamicMethod answers the runtime's numbered requests by switching on method minus
 * one.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage2 {
   private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
   private SettingsConfig config_;
   private int bitField0_;

   static {
      registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
   }

   /**
    * Stores the config and records that it was set in bit 0 of bitField0_.
    */
   public static void setConfig(SettingsMessage message, SettingsConfig config) {
      message.config_ = config;
      message.bitField0_ |= 1;
   }

   public static SettingsMessageBuilder newBuilder5() {
      // The cast assumes the default instance's newBuilder yields a SettingsMessageBuilder.
      return (SettingsMessageBuilder)DEFAULT_INSTANCE.newBuilder();
   }

   public static SettingsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage2 message) {
      // For example, method 1 gives byte 1, 3 gives schema info, 4 a new message, 5 a builder, and
      // 6 the default instance. Method 2 and any other value return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", ""};
            LiteMessage2 defaultInstance = DEFAULT_INSTANCE;
            return new ProtoInfo(defaultInstance, "", objects);
         case 3:
            return new SettingsMessage();
         case 4:
            return new SettingsMessageBuilder();
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
