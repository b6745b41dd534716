/*
 * Supplies the consent config stored in an executor's result field and reads it afresh on each
 * get.
 */
package unnamed;

public final class SourceResultProvider implements Provider4 {
    public final SerialExecutor2 source;

    public SourceResultProvider(SerialExecutor2 source) {
        this.source = source;
    }

    public final ConsentConfig getResult() {
        final SerialExecutor2 executor=(source);
        ConsentConfig status;
        // The cast throws ClassCastException if the stored result is not a ConsentConfig.
        status = ((ConsentConfig)executor.result);
        AppUtils.checkNotNull(status);
        return status;
    }

    @Override
    public final Object get() {
        ConsentConfig config = getResult();
        return config;
    }
}
