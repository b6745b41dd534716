/*
 * Routes ad lifecycle callbacks to four collaborators supplied at construction. Load and change
 * events go to the selection sink, data and actions go to the event handler, end and completion go
 * to the event sink, and destruction goes to the protected set holder. Ready, progress, attach and
 * resume callbacks are accepted and ignored, and no callback inspects the wrapped object it is
 * given.
 */
package unnamed;

public final class AdEventAdapter extends AdEventBase {
	public final SelectionSink selectionSink;
	public final ProtectedSetHolder protectedSet;
	public final EventSink eventSink;
	public final AdEventHandler eventHandler;

	public AdEventAdapter(SelectionSink selectionSink, ProtectedSetHolder protectedSet, EventSink eventSink, AdEventHandler eventHandler) {
		super();
		this.selectionSink = selectionSink;
		this.protectedSet = protectedSet;
		this.eventSink = eventSink;
		this.eventHandler = eventHandler;
	}

	@Override
	public final void onReady(ObjectWrapper2 wrappedAd) {
	}

	@Override
	public final void onLoaded(ObjectWrapper2 media) {
		selectionSink.onPageLoaded();
	}

	@Override
	public final void onDataReady(ObjectWrapper2 wrappedAd, EventData data) {
		eventHandler.handleData(data);
	}

	@Override
	public final void onProgress(ObjectWrapper2 wrappedMedia, int watchingProgress) {
	}

	@Override
	public final void onEnd() {
		EventSink eventRecorder = this.eventSink;
		eventRecorder.flushEvents();
	}

	@Override
	public final void onAction(ObjectWrapper2 wrappedNotifier) {
		eventHandler.handleAction();
	}

	@Override
	public final void onChanged(ObjectWrapper2 wrappedAd) {
		// Every change event reports the same fixed value, 4, to the selection sink.
		selectionSink.onPageChanged(4);
	}

	@Override
	public final void onDestroyed(ObjectWrapper2 mediatorNum) {
		protectedSet.onStop();
	}

	@Override
	public final void onAttach(ObjectWrapper2 wrapped) {
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onCompleted(ObjectWrapper2 container) {
		// Completion records the FINISHED state, while onEnd only flushes events that were already
		// recorded.
		AdState state = AdState.FINISHED;
		EventSink eventRecorder = this.eventSink;
		eventRecorder.record(state);
	}
}
