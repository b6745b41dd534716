/*
 * Builds a flag message from the stored enabled flag and value, and attaches it to the request
 * that the receiver is building.
 */
package unnamed;

public final class ConfigUpdater implements ProtoModifier {
   public final boolean enabled;
   public final int value;

   public ConfigUpdater(int value, boolean enabled) {
      this.enabled = enabled;
      this.value = value;
   }

   @Override
   public final void configure(ContinuationReceiver receiver) {
      ProtoMessage10 builder = FlagProto.newBuilder();
      boolean current = ((FlagProto) builder.instance).getEnabled();
      boolean enabled = this.enabled;
      // enabled is written only when it differs from the fresh builder's current value, and every
      // setter call on a builder's instance comes after a makeMutable call.
      if (current != enabled) {
         builder.makeMutable();
         FlagProto.setEnabled((FlagProto) builder.instance, enabled);
      }

      builder.makeMutable();
      FlagProto.setValue((FlagProto) builder.instance, this.value);
      FlagProto message = (FlagProto) builder.build();
      // The receiver is made mutable in the same way before the finished flag message is set on
      // its request.
      receiver.makeMutable();
      RequestProto.setFlag((RequestProto) receiver.instance, message);
   }
}
