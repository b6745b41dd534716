/*
 * Ad listener that reports no message, no domain and not retryable, and turns every load failure
 * into reportVersionError. That method ignores its arguments, logs a fixed warning that the
 * required system services are missing or out of date, and posts a TaskRunner3 built from this
 * listener to the main handler.
 */
package unnamed;

public final class LightweightAdsErrorCallback extends BaseAdListener {
    public final AdListener listener;

    public LightweightAdsErrorCallback(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public final String getErrorMessage() {
        return null;
    }

    @Override
    public final String getDomain() {
        return null;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestParcel error) {
        reportVersionError(error, 1);
    }

    @Override
    public final void reportVersionError(AdRequestParcel error, int index) {
        Logger4.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdUtils.mainHandler.post(new TaskRunner3(this, 5));
    }
}
