/*
 * Event callback that treats each event as a NodeInfo and copies one value from the held Source
 * into it, choosing which value by kind.
 */
package unnamed;

public final class ConsumerAdapter implements ValueCallback {
    public final int kind;
    public final Source source;

    public ConsumerAdapter(Source source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // unnamed.ValueCallback
    public final void onEvent(Object obj) {
        Source source = this.source;
        int kind = this.kind;
        NodeInfo nodeInfo = (NodeInfo) obj;
        switch (kind) {
            case 0: {
                int flags = Dispatcher2.flags;
                nodeInfo.applyFirst(source.firstValue);
                return;
            }
            // Any kind other than 0, not only 1, applies the source's second value.
            default: {
                int flags = Dispatcher2.flags;
                nodeInfo.applySecond(source.secondValue);
                return;
            }
        }
    }
}
