/*
 * Parse exception that always carries a fixed message about a tag with an invalid wire type.
 */
package unnamed;

public final class InvalidWireTypeException extends ProtocolParseException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
