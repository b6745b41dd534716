/*
 * Rewarded-ad callback stub in which every override has an empty body, so failures, opening,
 * closing, clicks, loads, events and response info are all ignored.
 */
package unnamed;

public final class NoOpListener extends RewardedAdCallbackStub {
    @Override
    public final void onAdFailedToShow(int errorCode) {}

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
    }

    @Override
    public final void onAdInfo(AdResponseInfoParcelable adResponseInfoParcelable) {
    }
}
