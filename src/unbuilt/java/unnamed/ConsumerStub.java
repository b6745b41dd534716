/*
 * Template that starts from ProtoSettings1's default instance. register switches the held instance
 * to a mutable state before adding a consumer callback to it.
 */
package unnamed;

public final class ConsumerStub extends BaseKeyTemplate {
    public ConsumerStub() {
        super(ProtoSettings1.getDefaultInstance());
    }

    public final void register(final ConsumerCallback consumerCallback) {
        makeMutable();
        ProtoSettings1.registerConsumer((ProtoSettings1) this.instance, consumerCallback);
    }
}
