/*
 * Task whose background step sets the inherited sink's value to null and returns null.
 */
package unnamed;

public final class ResetTask extends SerialTask {
    public ResetTask(KeyedCoroutineContext keyedCoroutineContext) {
        super(keyedCoroutineContext);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        this.sink.value = null;
        return null;
    }
}
