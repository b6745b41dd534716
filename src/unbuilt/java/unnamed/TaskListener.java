/*
 * Callback that receives either a TypedHolder result or a cancellation.
 */
package unnamed;

public interface TaskListener {
    void onResult(TypedHolder result);

    void onCancel();
}
