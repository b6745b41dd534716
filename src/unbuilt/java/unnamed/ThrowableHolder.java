/*
 * Carries a Throwable in its cause field as a Result.
 */
package unnamed;

public final class ThrowableHolder extends Result {
    public final Throwable cause;

    public ThrowableHolder(Throwable cause) {
        this.cause = cause;
    }
}
