/*
 * Forwards ad callbacks to an event sink: open and close go out as fixed states, and a reward goes
 * out as a reward-item event carrying the request's label and source.
 */
package unnamed;

public final class RequestCallbackAdapter implements AdEventListener {
    public final EventSink dispatcher;
    public final RewardData fallback;
    public final String label;
    public final String source;

    public RequestCallbackAdapter(EventSink dispatcher, AdParams d) {
        this.dispatcher = dispatcher;
        this.fallback = d.reward;
        this.label = d.label;
        this.source = d.source;
    }

    @Override
    public final void onAdOpened() {
        dispatcher.dispatch(AdState.OPENED);
    }

    @Override
    public final void onRewarded(RewardData giftCard) {
        RewardData item;
        // A reward fixed in the request params takes precedence over the one passed in.
        if (this.fallback != null) {
            item = this.fallback;
        } else {
            item = giftCard;
        }
        String type;
        int amount;
        // With neither reward present, the event carries an empty type and an amount of 1.
        if ((item != null)) {
            type = item.type;
            amount = item.amount;
        } else {
            type = "";
            amount = 1;
        }
        this.dispatcher.dispatch(new AdListener3(new RewardItemStub(type, amount), this.label, this.source, 7, (byte) 0));
    }

    @Override
    public final void onAdClosed() {
        dispatcher.dispatch(AdState.CLOSED);
    }
}
