/*
 * Immutable holder pairing an arbitrary tag object with a TransportHandle and the transport's
 * name, with no logic beyond storing them.
 */
package unnamed;

/**
 * 带tag的通信处理
 */
public final class TaggedTransport {
    public final Object tag;
    public final TransportHandle transport;
    public final String transportName;

    public TaggedTransport(Object tag, TransportHandle transport, String transportName) {
        this.tag = tag;
        this.transport = transport;
        this.transportName = transportName;
    }
}
