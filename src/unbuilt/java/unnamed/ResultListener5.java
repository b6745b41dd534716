/*
 * Callback that receives a single Result2.
 */
package unnamed;

public interface ResultListener5 {
    void onResult(Result2 result2);
}
