/*
 * Starts a ProtoMessage10 from the default instance of PayloadMessage.
 */
package unnamed;

public final class DefaultSettings8 extends ProtoMessage10 {
    public DefaultSettings8() {
        super(PayloadMessage.getDefaultInstance());
    }
}
