/*
 * On each message, merges the source transport with the entries of the request body captured at
 * construction and dispatches the result to a TaskDispatcher; the message itself is never read.
 */
package unnamed;

public final class LayerListPublisher implements MessageListener {
    public final TaskDispatcher sink;
    public final NetworkState2 merger;
    public final AdSlotInfo items;
    public final NetworkTransport source;

    public LayerListPublisher(NetworkTransport networkTransport, TaskDispatcher taskHandler, NetworkState2 handlers) {
        this.source = networkTransport;
        this.sink = taskHandler;
        this.merger = handlers;
        // Casts the request body once here; a body that is not an AdSlotInfo throws
        // ClassCastException at construction.
        this.items = (AdSlotInfo) networkTransport.request.body;
    }

    @Override
    public final void accept(AdResponseInfoParcelable msg) {
        this.sink.dispatch(this.merger.merge(this.source, null, this.items.entries));
    }
}
