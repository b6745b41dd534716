/*
 * Declares a callback that receives a KeyParameters result through onResult.
 */
package unnamed;

public interface ResultCallback5 {

    void onResult(final KeyParameters keyParameters);

}
