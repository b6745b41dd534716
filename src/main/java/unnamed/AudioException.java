/*
 * Checked exception for audio failures, built from a plain message, a reason code or a pair of
 * timestamps.
 */
package unnamed;

public final class AudioException extends Exception {
	public AudioException(int reason) {
		// Reason 1 gets a fixed message and any other code leaves the message null.
		super(reason == 1 ? "Flags were accessed before initialized." : null);
	}

	public AudioException(String message) {
		super(message);
	}

	/**
	 * The first argument is the timestamp received and the second the one expected, so the message
	 * prints them in reverse order.
	 */
	public AudioException(long longValue, long longValue2) {
		super("Unexpected audio track timestamp discontinuity: expected " + longValue2 + ", got " + longValue);
	}
}
