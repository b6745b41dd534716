/*
 * Immutable binding of a KeyTypeUrl source and a ServiceOwner, with serviceClass always fixed to
 * DataSourcePair.
 */
package unnamed;

public final class ServiceBinding {
    public final KeyTypeUrl source;
    public final Class<DataSourcePair> serviceClass;
    public final ServiceOwner owner;

    public ServiceBinding(KeyTypeUrl source, ServiceOwner owner) {
        this.serviceClass = DataSourcePair.class;
        this.owner = owner;
        this.source = source;
    }
}
