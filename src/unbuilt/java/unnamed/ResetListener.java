/*
 * onStart does nothing; onStop dispatches a new EmojiInitializer, built with null and 0, to the
 * owner, which is used here as a BoundsCalculator.
 */
package unnamed;

public final class ResetListener implements StateController {
    public final ChannelHandle owner;

    public ResetListener(ChannelHandle channelHandle) {
        this.owner = channelHandle;
    }

    @Override // unnamed.StateController
    public final void onStart() {
    }

    @Override // unnamed.StateController
    public final void onStop() {
        BoundsCalculator boundsCalculator = this.owner;
        boundsCalculator.getClass();
        boundsCalculator.dispatch(new EmojiInitializer(null, (byte) 0));
    }
}
