/*
 * Forwards load outcomes to callback, which is cast to AdListener2. A result bundle becomes
 * onAdFailedToLoad with the converted legacy response info, and onStarted reports onAdLoaded with
 * payload. kind decides how payload is cast: LoadedAdResult for 0 and LoadedAd for any other
 * value, and a null LoadedAd is not forwarded. A null callback makes both paths do nothing.
 */
package unnamed;

public final class ResultCallbackWrapper extends RewardedAdLoadCallbackStub {

    public final int kind;
    public final FontFileUtils callback;
    public final Object payload;

    private final void clearKind(int value) {
    }

    private final void resetKind(int value) {
    }

    public ResultCallbackWrapper(FontFileUtils callback, Object payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void onStatus(int status) {
        int kind = this.kind;
    }

    @Override
    public final void onResultBundle(AdResponseInfoParcelable adResponseInfoParcelable) {
        int kind = this.kind;
        if (kind == 0) {
            AdListener2 listener = (AdListener2) this.callback;
            if (listener != null) {
                // The bundle is converted only once a listener exists, so a null callback skips
                // the conversion entirely.
                listener.onAdFailedToLoad(adResponseInfoParcelable.toLegacyResponseInfo());
            }
        } else {
            AdListener2 listener = (AdListener2) this.callback;
            if (listener != null) {
                listener.onAdFailedToLoad(adResponseInfoParcelable.toLegacyResponseInfo());
            }
        }
    }

    @Override
    public final void onStarted() {
        int kind = this.kind;
        if (kind == 0) {
            AdListener2 listener = (AdListener2) this.callback;
            if (listener != null) {
                // With kind 0 the payload is passed on even when it is null.
                listener.onAdLoaded((LoadedAdResult) this.payload);
            }
        } else {
            AdListener2 listener = (AdListener2) this.callback;
            if (listener != null) {
                LoadedAd loadedAd = (LoadedAd) this.payload;
                if (loadedAd != null) {
                    listener.onAdLoaded(loadedAd);
                }
            }
        }
    }

}
