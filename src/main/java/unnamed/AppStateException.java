/*
 * Unchecked IllegalStateException subtype for bad application state, built with no detail, a
 * message, or a message and cause.
 */
package unnamed;

public final class AppStateException extends IllegalStateException {
    public static final int VERSION = 0;

    public AppStateException() {
    }

    public AppStateException(String message, Exception exception) {
        super(message, exception);
    }

    public AppStateException(String s) {
        super(s);
    }
}
