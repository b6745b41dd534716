/*
 * Single-method callback through which a LayoutSnapshot is handed to a listener.
 */
package unnamed;

public interface ResultCallback {
    void onResult(LayoutSnapshot snapshot);
}
