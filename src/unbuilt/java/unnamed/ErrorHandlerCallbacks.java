package unnamed;

/**
 * Failable extension exposing its HandlerHost parent and a boolean-returning handleError hook for
 * a throwable.
 */
public interface ErrorHandlerCallbacks extends Failable {
    public HandlerHost getParent();

    public boolean handleError(final Throwable throwable);
}
