/*
 * Callback that casts each event object to Listener2 and calls it with the stored index. Mode 0
 * calls onStarted, and any other mode calls onUpdated with the source's data.
 */
package unnamed;

public final class ValueApplier implements ValueCallback {
    public final Source source;
    public final int index;
    public final int mode;

    public ValueApplier(Source source, int index, int mode) {
        this.mode = mode;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void onEvent(Object object) {
        int i = this.index;
        Source source = this.source;
        Listener2 listener;
        switch (this.mode) {
            case 0:
                listener = (Listener2) object;
                int flags = Flags2.flags;
                RecordSequence sequence = source.sequence;
                listener.onStarted(i);
                return;
            default:
                listener = (Listener2) object;
                int currentFlags = Flags2.flags;
                // source.data is read when the event arrives, not when the callback is
                // constructed.
                listener.onUpdated(i, source.data);
                return;
        }
    }
}
