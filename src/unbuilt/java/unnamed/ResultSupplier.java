/*
 * Provider that returns the NetworkTransport currently held by a SerialExecutor2, passing it
 * through AppUtils.checkNotNull before returning it.
 */
package unnamed;

public final class ResultSupplier implements Provider4 {
    public final SerialExecutor2 listener;

    public ResultSupplier(SerialExecutor2 serialExecutor2) {
        this.listener = serialExecutor2;
    }

    @Override
    public final Object get() {
        NetworkTransport httpRequest = (NetworkTransport) this.listener.current;
        AppUtils.checkNotNull(httpRequest);
        return httpRequest;
    }
}
