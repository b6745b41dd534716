/*
 * Resumable callback interface receiving results, errors, and requests paired with a cancellation
 * callback.
 */
package unnamed;

public interface ErrorHandler extends Resumable {
    void onResult(Object result);
    boolean onError(Throwable error);
    PrefixType onRequest(Object request, CancellationCallback cancellationCallback);
}
