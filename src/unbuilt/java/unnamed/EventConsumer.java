/*
 * Dispatches an event to a Listener2 token according to the kind fixed at construction. Kind 0
 * passes the source's content to onSourceReady, and every other kind passes the source's pending
 * failure to onSourceFailed. The token must be a Listener2, or the cast throws ClassCastException.
 */
package unnamed;

public final class EventConsumer implements ValueCallback {
    public final int kind;
    public final Source source;

    public EventConsumer(Source source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onEvent(Object token) {
        Source source = this.source;
        int kind = this.kind;
        Listener2 listener = (Listener2) token;
        switch (kind) {
            case 0:
                int index = Flags2.flag;
                listener.onSourceReady(source.getContent());
                break;
            default:
                int index2 = Flags2.flag;
                listener.onSourceFailed((Failure) source.pending.failure);
                break;
        }
    }
}
