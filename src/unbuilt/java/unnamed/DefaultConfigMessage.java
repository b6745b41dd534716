/*
 * ProtoMessage10 subclass built around the shared EmptyMessage2 default instance.
 */
package unnamed;

public final class DefaultConfigMessage extends ProtoMessage10 {
    public DefaultConfigMessage() {
        super(EmptyMessage2.getDefaultInstance());
    }
}
