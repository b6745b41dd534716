/*
 * ProtoMessage10 subtype seeded with DescriptorMessage's default instance.
 */
package unnamed;

public final class DefaultConfig extends ProtoMessage10 {
    public DefaultConfig() {
        super(DescriptorMessage.getDefaultInstance());
    }
}
