/*
 * Wire-format error with a fixed invalid-wire-type message.
 */
package unnamed;

public final class InvalidWireTypeException2 extends WireFormatException {
  public InvalidWireTypeException2() {
    super("Protocol message tag had invalid wire type.");
  }
}
