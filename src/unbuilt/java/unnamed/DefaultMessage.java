/*
 * ProtoMessage10 subclass built around the instance returned by
 * DefaultInstanceHolder.defaultInstance().
 */
package unnamed;

public final class DefaultMessage extends ProtoMessage10 {
    public DefaultMessage() {
        super(DefaultInstanceHolder.defaultInstance());
    }
}
