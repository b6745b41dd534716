/*
 * Provider whose get returns the source dispatcher's primary value, cast to ComponentHolder2 and
 * passed through AppUtils.checkNotNull first.
 */
package unnamed;

public final class ComponentProvider2 implements Provider4 {
    public final Dispatcher2 source;

    public ComponentProvider2(Dispatcher2 dispatcher2) {
        this.source = dispatcher2;
    }

    @Override
    public final Object get() {
        // A cast of null does not fail, so the following check is what catches a missing value.
        ComponentHolder2 componentHolder2 = (ComponentHolder2) this.source.primary;
        AppUtils.checkNotNull(componentHolder2);
        return componentHolder2;
    }
}
