/*
 * Declares two no-argument callbacks, one run when a connection opens and one when it closes.
 */
package unnamed;

public interface ConnectionListener2 {
    void onConnect();

    void onDisconnect();
}
