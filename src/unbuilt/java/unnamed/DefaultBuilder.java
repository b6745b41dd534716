/*
 * Builder whose starting message is the default DefaultMessage instance. It adds nothing else to
 * ProtoMessage10.
 */
package unnamed;

public final class DefaultBuilder extends ProtoMessage10 {
   public DefaultBuilder() {
      super(DefaultMessage.getDefaultInstance());
   }
}
