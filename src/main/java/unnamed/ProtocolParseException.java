/*
 * IOException subtype whose static factories each return a new exception with a fixed message for
 * one parse failure: truncated input, invalid UTF-8, a malformed varint or a negative embedded
 * size. The factories build the exception but do not throw it, so callers throw the returned
 * instance.
 */
package unnamed;

import java.io.IOException;

public class ProtocolParseException extends IOException {
	public static final int DEFAULT_VALUE = 0;
	public boolean recoverable;

	/**
	 * Copies the wrapped exception's message and keeps that exception as the cause.
	 */
	public ProtocolParseException(IOException e) {
		super(e.getMessage(), e);
	}

	public static ProtocolParseException parseFailure() {
		return new ProtocolParseException("Failed to parse the message.");
	}

	public static ProtocolParseException truncatedInput() {
		return new ProtocolParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
	}

	public static ProtocolParseException invalidUtf8() {
		return new ProtocolParseException("Protocol message had invalid UTF-8.");
	}

	/**
	 * Returns an InvalidWireTypeException, not this class.
	 */
	public static InvalidWireTypeException newBuilder() {
		return new InvalidWireTypeException();
	}

	public static ProtocolParseException malformedVarint() {
		return new ProtocolParseException("CodedInputStream encountered a malformed varint.");
	}

	public static ProtocolParseException negativeSize() {
		return new ProtocolParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
	}

	public ProtocolParseException(String string) {
		super(string);
	}
}
