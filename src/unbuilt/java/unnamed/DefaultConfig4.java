/*
 * Builds its superclass around ProtoMessage8's default instance and adds nothing else.
 */
package unnamed;

public final class DefaultConfig4 extends ProtoMessage10 {
    public DefaultConfig4() {
        super(ProtoMessage8.getDefaultInstance());
    }
}
