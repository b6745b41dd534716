/*
 * A Callable that blocks on each input future in turn and fills one NativeAdAssets object: images,
 * icons, mute reasons and default reason parsed from the "mute" JSON config, web-view hosts, the
 * fallback host and tagged custom assets. A failed future surfaces from call as an
 * ExecutionException, and an interrupt as InterruptedException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MuteReasonsTask implements Callable {

    public final FutureResult value;
    public final FutureResult items;
    public final FutureResult primaryInput;
    public final FutureResult secondaryInput;
    public final FutureResult extras;
    /**
     * Only its "mute" object is read, once for "reasons" and once for "default_reason".
     */
    public final JSONObject config;
    public final FutureResult primary;
    public final FutureResult secondary;
    public final FutureResult fallback;
    public final FutureResult pending;

    public MuteReasonsTask(FutureResult future, FutureResult future2, FutureResult future3, FutureResult future4, FutureResult future5, JSONObject jSONObject, FutureResult future6, FutureResult future7, FutureResult future8, FutureResult future9) {
        this.value = future;
        this.items = future2;
        this.primaryInput = future3;
        this.secondaryInput = future4;
        this.extras = future5;
        this.config = jSONObject;
        this.primary = future6;
        this.secondary = future7;
        this.fallback = future8;
        this.pending = future9;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // The assets object comes from the first future, and the images list is assigned while
        // holding its lock.
        NativeAdAssets assets = (NativeAdAssets) value.get();
        List list = (List) items.get();
        synchronized (assets) {
            assets.images = list;
        }
        assets.setIcon((ImageBinder) primaryInput.get());
        assets.setSecondaryIcon((ImageBinder) secondaryInput.get());
        assets.setHeadlineIcon((MediaViewBinder) extras.get());
        ConstantsHelper reasons = null;
        // A missing "mute" object, or a missing or empty "reasons" array, gives the empty list.
        // Otherwise each element is parsed and nulls from fromJson are dropped. For example, three
        // entries with an unparseable second one give two reasons.
        JSONObject optJSONObject = config.optJSONObject("mute");
        if (optJSONObject == null) {
            ElementIterator emptyIterator = ConstantsHelper.emptyIterator;
            reasons = ArrayBackedList.EMPTY;
        } else {
            JSONArray optJSONArray = optJSONObject.optJSONArray("reasons");
            if (optJSONArray != null && optJSONArray.length() > 0) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    MuteReason reason = EntryPlaceholder.fromJson(optJSONArray.optJSONObject(i));
                    if (reason != null) {
                        arrayList.add(reason);
                    }
                }
                reasons = ConstantsHelper.fromList(arrayList);
            } else {
                ElementIterator emptyIterator = ConstantsHelper.emptyIterator;
                reasons = ArrayBackedList.EMPTY;
            }
        }
        assets.setImagesList(reasons);
        JSONObject optJSONObject2 = config.optJSONObject("mute");
        JSONObject defaultReasonJson;
        // A null default reason is passed on when either "mute" or "default_reason" is missing.
        MuteReason defaultMuteReason = optJSONObject2 != null && (defaultReasonJson = optJSONObject2.optJSONObject("default_reason")) != null ? EntryPlaceholder.fromJson(defaultReasonJson) : null;
        assets.setVideoOptions(defaultMuteReason);
        WebViewHost primaryHost = (WebViewHost) primary.get();
        // A null host leaves the matching asset setters uncalled.
        if (primaryHost != null) {
            assets.setAdChoices(primaryHost);
            assets.setIconView(primaryHost.getView());
            assets.setMapperVideo(primaryHost.getVideoMapper());
        }
        WebViewHost secondaryHost = (WebViewHost) secondary.get();
        if (secondaryHost != null) {
            assets.setAdChoicesView(secondaryHost);
            assets.setAdView(secondaryHost.getView());
        }
        FutureResult fallbackFuture = fallback;
        FlagKey flagKey = ConfigKeys.DEFER_ASSET_LOADING;
        // When the flag is on, the fallback future is passed on unresolved with a new
        // PendingFuture, so call does not block on it. When it is off, it waits for the host.
        if ((Boolean) FlagRegistry.instance.reader.get(flagKey)) {
            assets.setMediaContent(fallbackFuture);
            assets.setNativeMediaView(new PendingFuture());
        } else {
            WebViewHost fallbackHost = (WebViewHost) fallbackFuture.get();
            if (fallbackHost != null) {
                assets.setAdChoicesNative(fallbackHost);
            }
        }
        for (TaggedValue taggedValue : (List<TaggedValue>) (List) pending.get()) {
            // Kind 1 stores the entry's secondary value through putAsset. Every other kind stores
            // its primary value through setCustomAsset.
            if (taggedValue.kind != 1) {
                assets.setCustomAsset(taggedValue.key, taggedValue.primaryValue);
            } else {
                assets.putAsset(taggedValue.key, taggedValue.secondaryValue);
            }
        }
        // Returns the same assets object obtained from the first future.
        return assets;
    }
}
