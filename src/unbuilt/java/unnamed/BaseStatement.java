/*
 * Gives subclasses access to the client, channel, extends type and static member held in a
 * ChannelConfig. Each value is read from config and passed through a ChannelConfig check before it
 * is used or returned. onUpdate forwards to the client only after checkClient has run. Every cast
 * of config to ChannelConfig fails unless config holds one.
 */
package unnamed;

public abstract class BaseStatement extends BoundsCalculator {

    public BaseStatement(ChannelConfig factory) {
        super(factory);
    }

    @Override
    public final void onUpdate() {
        ClientRequest client = ((ChannelConfig) config).client;
        ChannelConfig.checkClient(client);
        client.onUpdate();
    }

    public final Channel getFinallyBlock() {
        Channel ifBlock = ((ChannelConfig) config).channel;
        ChannelConfig.checkOpen(ifBlock);
        return ifBlock;
    }

    public final ExtendsTypeRef getExtendsType() {
        ExtendsTypeRef extendsType = ((ChannelConfig) config).extendsType;
        ChannelConfig.checkOpen(extendsType);
        return extendsType;
    }

    public final StaticMemberRef getStaticMember() {
        StaticMemberRef staticMember = ((ChannelConfig) config).staticMember;
        ChannelConfig.checkOpen(staticMember);
        return staticMember;
    }
}
