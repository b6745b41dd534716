/*
 * Declares a callback contract for logging errors and for reporting failures together with an
 * event name and a numeric value.
 */
package unnamed;

public interface ErrorReporter {

    void logError(String message, Throwable throwable);

    void reportFailure(Throwable throwable, String eventName, float value);
}
