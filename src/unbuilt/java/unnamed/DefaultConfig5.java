/*
 * Message subclass whose no-argument constructor passes ConfigDefaults.getDefault() to the
 * ProtoMessage10 superclass.
 */
package unnamed;

public final class DefaultConfig5 extends ProtoMessage10 {

  public DefaultConfig5() {
    super(ConfigDefaults.getDefault());
  }
}
