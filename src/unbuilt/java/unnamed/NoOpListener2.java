/*
 * Takes begin, reset, record, end, finish and sync notifications and does nothing with any of
 * them, so it can serve wherever a ListenerCallbacks is needed but no reaction is wanted.
 */
package unnamed;

public final class NoOpListener2 implements ListenerCallbacks {

    public NoOpListener2() {
    }

    @Override
    public final void onBegin() { }

    @Override
    public final void onReset() { }

    @Override
    public final void onRecord(RewardItemStub item, String uriString, String mimeType) { }

    @Override
    public final void onEnd() { }

    @Override
    public final void onFinish() { }

    @Override
    public final void onSync() { }
}
