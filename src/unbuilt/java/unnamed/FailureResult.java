/*
 * Holds a non-null throwable as a failure value; the constructor rejects null through Checks.
 */
package unnamed;

public final class FailureResult extends ExceptionBase {
    public final Throwable exception;

    public FailureResult(Throwable finalException) {
        super();
        Checks.checkParameterNotNull(finalException, "finalException");
        this.exception = finalException;
    }
}
