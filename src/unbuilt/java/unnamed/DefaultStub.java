/*
 * Template whose starting instance is ProtoSettings2's default instance; it adds no behaviour of
 * its own.
 */
package unnamed;

public final class DefaultStub extends BaseKeyTemplate {
    public DefaultStub() {
        super(ProtoSettings2.getDefaultInstance());
    }
}
