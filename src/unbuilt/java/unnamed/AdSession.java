/*
 * Declares the callbacks a session receives: a request, numbered events that may be rejected as
 * malformed, and close.
 */
package unnamed;

public interface AdSession {
   void onClose();

   void onRequest(RequestSpec spec, RequestOptions options, RequestCallback callback);

   void onEvent(int code, EventPayload payload) throws MalformedDataException;
}
