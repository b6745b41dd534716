/*
 * Wraps a throwable as a failure result whose text shows the throwable's message.
 */
package unnamed;

public final class Failure extends ParcelWriter {
    public final Throwable cause;

    public Failure(Throwable th) {
        super();
        this.cause = th;
    }

    public final String toString() {
        return ButtonStyler.join("FAILURE (", this.cause.getMessage(), ")");
    }
}
