/*
 * Pairs a StatusMessage with a KeyTypeUrl that the factory builds from that message's name; create
 * derives the second from the first.
 */
package unnamed;

public final class DataSourcePair implements TypeMarker {
    public final StatusMessage source;
    public final KeyTypeUrl adapter;

    public static DataSourcePair create(StatusMessage descriptor) {
        KeyTypeUrl adapter = KeyTypeUrlFactory.create(descriptor.getName());
        return new DataSourcePair(descriptor, adapter);
    }

    public DataSourcePair(StatusMessage descriptor, KeyTypeUrl adapter) {
        this.source = descriptor;
        this.adapter = adapter;
    }
}
