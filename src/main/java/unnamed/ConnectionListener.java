/*
 * Callback interface to which a connection reports its lifecycle events, received data and errors.
 */
package unnamed;

public interface ConnectionListener {

    void onOpen();

    void onHeader(String str, String str2);

    void onText(String str);

    void onRedirect(String str);

    void onClose();

    void onError(String str);
}
