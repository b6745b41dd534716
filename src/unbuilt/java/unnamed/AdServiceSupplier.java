/*
 * Supplier that hands out the secondary value held by a Dispatcher2, cast to AdService.
 */
package unnamed;

public final class AdServiceSupplier implements Provider7 {

    public final Dispatcher2 source;

    public AdServiceSupplier(Dispatcher2 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return (AdService) this.source.secondary;
    }
}
