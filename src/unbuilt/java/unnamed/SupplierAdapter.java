/*
 * Provider that, on every get call, wraps the context from a ContextSource with Dispatcher.wrap.
 */
package unnamed;

public final class SupplierAdapter implements Provider4 {
    public final Provider2 provider;

    public SupplierAdapter(ContextSource provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return Dispatcher.wrap(((ContextSource) this.provider).getContext());
    }
}
