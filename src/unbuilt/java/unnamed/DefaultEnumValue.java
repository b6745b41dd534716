/*
 * Message whose base is constructed with the default EnumVerifier.
 */
package unnamed;

public final class DefaultEnumValue extends ProtoMessage10 {
   public DefaultEnumValue() {
      super(EnumVerifier.getDefault());
   }
}
