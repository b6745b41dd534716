/*
 * ProtoMessage10 subclass built over ConfigMessage's default instance.
 */
package unnamed;

public final class DefaultSettings extends ProtoMessage10 {
   public DefaultSettings() {
      super(ConfigMessage.getDefaultInstance());
   }
}
