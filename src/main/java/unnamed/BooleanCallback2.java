/*
 * Callback interface that delivers one boolean result through onResult.
 */
package unnamed;

public interface BooleanCallback2 {
    void onResult(boolean z);
}
