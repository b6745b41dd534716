/*
 * Contract for handling a value and reporting through a HandlerCallback.
 */
package unnamed;

public interface EventHandler {
    void handle(Object value, HandlerCallback callback);
}
