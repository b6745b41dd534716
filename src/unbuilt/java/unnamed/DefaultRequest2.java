/*
 * ProtoMessage10 subclass built over the RequestRegistry default instance.
 */
package unnamed;

public final class DefaultRequest2 extends ProtoMessage10 {
    public DefaultRequest2() {
        super(RequestRegistry.getDefaultInstance());
    }
}
