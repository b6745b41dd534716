package unnamed;

/** Unchecked exception, optionally wrapping a failed reflective operation. */
public final class ConverterException extends RuntimeException {
	public ConverterException(String message) {
		super(message);
	}

	public ConverterException(String message, ReflectiveOperationException cause) {
		super(message, cause);
	}
}
