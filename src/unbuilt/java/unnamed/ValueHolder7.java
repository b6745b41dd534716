/*
 * Holds one value returned by get(). As a callback, it cancels whatever Cancellable it receives.
 */
package unnamed;

public final class ValueHolder7 implements Supplier2, ValueCallback {
    public final Object value;
    public ValueHolder7(Object value) {
        this.value = value;
    }

    @Override
    public final void onEvent(Object argument) {
        ((Cancellable) argument).cancel();
    }

    @Override
    public final Object get() {
        return this.value;
    }

    /**
     * Keeps only cursorValue; the record and elapsed time are not stored.
     */
    public ValueHolder7(RecordSnapshot recordValue,
                        Object cursorValue, long elapsedTimeMs) {
        this.value = cursorValue;
    }
}
