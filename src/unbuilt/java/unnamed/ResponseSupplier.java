/*
 * Returns the holder's source field cast to WebViewHost, read again on every get() call.
 */
package unnamed;

public final class ResponseSupplier implements Provider4 {
    public final MultiHandler holder;

    public ResponseSupplier(MultiHandler holder) {
        this.holder=holder;
    }

    @Override
    public final Object get() {
        return (WebViewHost) holder.source;
    }
}
