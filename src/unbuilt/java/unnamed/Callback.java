/*
 * Callback that receives a single ConnectionResult through onValue.
 */
package unnamed;

public interface Callback {
    void onValue(ConnectionResult connectionResult);
}
