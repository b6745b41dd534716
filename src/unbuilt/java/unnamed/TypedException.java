/*
 * Checked exception carrying an EventRecordHolder error code, built from either an
 * UnsupportedFormatException cause or a message.
 */
package unnamed;

public final class TypedException extends Exception {

    public final EventRecordHolder errorCode;

    public TypedException(UnsupportedFormatException cause, EventRecordHolder errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public TypedException(String message, EventRecordHolder errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
