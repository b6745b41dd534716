/*
 * Mutable record of one native ad's assets. Text assets such as headline, body and price live in
 * customAssetsLookup, written by putAsset and read by getAsset and the named getters, while image
 * assets go to customAssets through setCustomAsset. create fills a fresh instance with adType 6
 * and the given values, and fromMapper feeds create from a ShareService, wrapping its mapper ad
 * and unwrapping its view wrappers. Every instance method is synchronized on the ad, so values
 * written through setters are seen by readers on other threads.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import java.util.Collections;
import java.util.List;

public final class NativeAd {
    /**
     * Set to 6 by create and returned by getNumImages; nothing else here changes it.
     */
    public int adType;
    public DeviceSettings mapperAd;
    public NameListService headlineIcon;
    /**
     * List passed to create and returned by getImagesList; kept apart from customImages.
     */
    public List images;
    public Bundle extras;
    public ImageBinder mediaIcon;
    public ImageBinder secondaryIcon;
    public View adView;
    public View headlineView;
    public View iconView;
    public float starRating;
    /**
     * Written by setHeadline and read by getAdType; getHeadline reads the "headline" text asset
     * instead.
     */
    public String headline;
    public double price;
    public String storeName;
    public ImageAsset logo;
    public ObjectWrapper2 advertiserLogo;
    /**
     * Set by setAdChoicesView and read by getClassIcon.
     */
    public WebViewHost mediaView;
    /**
     * Set by setAdChoices and read by getBreakIcon.
     */
    public WebViewHost adChoices;
    /**
     * Set by setAdChoicesNative and read by getIconDrawable.
     */
    public WebViewHost icon;

    public MediaViewSource nativeMediaView;

    public MediaContentHolder adChoices2;
    public VideoConfig videoOptions;

    /**
     * Image assets keyed by name, maintained by setCustomAsset.
     */
    public final KeyedMap customAssets = new KeyedMap();
    /**
     * Text assets keyed by name; putAsset never stores null, so an absent key and a null value
     * read the same.
     */
    public final KeyedMap customAssetsLookup = new KeyedMap();
    /**
     * Starts as an immutable empty list, returned by getImages until setImagesList replaces it.
     */
    public List customImages = Collections.emptyList();

    /**
     * Null text arguments leave their keys absent, because putAsset removes a key when its value
     * is null.
     */
    public static NativeAd create(
            RemoteAdProxy mapperVideo,
            NameListService headlineIcon,
            View headlineView,
            String headline,
            List images,
            String body,
            Bundle extras,
            String callToAction,
            View iconView,
            ObjectWrapper2 advertiserLogo,
            String store,
            String priceText,
            double price,
            ImageBinder mediaIcon,
            String advertiser,
            float starRating
    ) {
        NativeAd ad = new NativeAd();
        ad.adType = 6;
        ad.mapperAd = mapperVideo;
        ad.headlineIcon = headlineIcon;
        ad.headlineView = headlineView;
        ad.putAsset("headline", headline);
        ad.images = images;
        ad.putAsset("body", body);
        ad.extras = extras;
        ad.putAsset("call_to_action", callToAction);
        ad.iconView = iconView;
        ad.advertiserLogo = advertiserLogo;
        ad.putAsset("store", store);
        ad.putAsset("price", priceText);
        ad.price = price;
        ad.mediaIcon = mediaIcon;
        ad.putAsset("advertiser", advertiser);
        // The write happens under the same instance lock that getStarRating takes, so a later read
        // on another thread sees it.
        synchronized (ad) {
            ad.starRating = starRating;
        }
        return ad;
    }

    // Create a native ad instance from a given source.
    public static NativeAd fromMapper(ShareService service) {
        // Any RemoteException while reading the service produces a logged warning and a null
        // result, so callers must handle null.
        try {
            if (false) {
                throw new RemoteException();
            }
            DeviceSettings mediaView = service.getMapperAd();
            // A null mapper ad gives a null proxy rather than a proxy around null.
            return create(mediaView == null ? null : new RemoteAdProxy(mediaView, service),
                    service.getHeadlineIcon(),
                    (View) unwrapLogo(service.getHeadlineViewWrapper()),
                    service.getHeadline(),
                    service.getImages(),
                    service.getBody(),
                    service.getExtras(),
                    service.getCallToAction(),
                    (View) unwrapLogo(service.getIconViewWrapper()),
                    service.getAdvertiserLogo(),
                    service.getStore(),
                    service.getPrice(),
                    service.getNumericPrice(),
                    service.getMediaIcon(),
                    service.getAdvertiser(),
                    service.getStarRating());
        } catch (RemoteException e) {
            Logger4.warn("Failed to get native ad assets from unified ad mapper", e);
            return null;
        }
    }

    /**
     * Null-tolerant front for ObjectWrapperUtil.unwrap, used here for both view wrappers.
     */
    public static Object unwrapLogo(ObjectWrapper2 wrapper) {
        if (wrapper == null) {
            return null;
        }
        return ObjectWrapperUtil.unwrap(wrapper);
    }

    public final synchronized ImageBinder getPublicIcon() {
        return this.mediaIcon;
    }

    public final synchronized float getStarRating() {
        return this.starRating;
    }

    public final synchronized MediaViewSource getNativeMediaView() {
        return this.nativeMediaView;
    }

    public final synchronized void setHeadline(String str) {
        this.headline = str;
    }

    public final synchronized WebViewHost getClassIcon() {
        return this.mediaView;
    }

    /**
     * Returns null for an absent key. putAsset stores only Strings, but getAssetsLookup exposes
     * the map, so other writers must keep values as String or this cast throws.
     */
    public final synchronized String getAsset(String key) {
        return (String) this.customAssetsLookup.getOrDefault(key, null);
    }

    public final synchronized void setVideoOptions(VideoConfig videoOptions) {
        this.videoOptions = videoOptions;
    }

    public final synchronized void setIcon(ImageBinder mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    /**
     * A null asset removes the key rather than storing null.
     */
    public final synchronized void setCustomAsset(String key, ImageStub asset) {
        if (asset == null) {
            this.customAssets.remove(key);
        } else {
            this.customAssets.put(key, asset);
        }
    }

    /**
     * Returns adType, which is 6 after create, rather than a count of images.
     */
    public final synchronized int getNumImages() {
        return this.adType;
    }

    public final synchronized WebViewHost getIconDrawable() {
        return this.icon;
    }

    public final synchronized void setIconView(View view) {
        this.iconView = view;
    }

    public final synchronized WebViewHost getBreakIcon() {
        return this.adChoices;
    }

    public final synchronized List getImagesList() {
        return this.images;
    }

    public final synchronized void setAdChoices(WebViewHost adChoices) {
        this.adChoices = adChoices;
    }

    public final synchronized void setAdChoicesView(WebViewHost mediaView) {
        this.mediaView = mediaView;
    }

    public final synchronized void setAdView(View view) {
        this.adView = view;
    }

    /**
     * Reads the asset map, so setHeadline does not change this result.
     */
    public final synchronized String getHeadline() {
        return getAsset("headline");
    }

    public final synchronized ImageAsset getVideoController() {
        return this.logo;
    }

    /**
     * Returns customImages; the list given to create comes from getImagesList.
     */
    public final synchronized List getImages() {
        return this.customImages;
    }

    public final synchronized ObjectWrapper2 getAdvertiserLogo() {
        return this.advertiserLogo;
    }

    public final synchronized MediaContentHolder getMediaContent() {
        return this.adChoices2;
    }

    /**
     * Returns the headline field written by setHeadline.
     */
    public final synchronized String getAdType() {
        return this.headline;
    }

    public final synchronized DeviceSettings getMapperAd() {
        return this.mapperAd;
    }

    public final synchronized void setMediaContent(MediaContentHolder adChoices2) {
        this.adChoices2 = adChoices2;
    }

    public final synchronized VideoConfig getVideoOptions2() {
        return this.videoOptions;
    }

    public final synchronized View getIconView() {
        return this.iconView;
    }

    public final synchronized String getAdvertiser() {
        return getAsset("advertiser");
    }

    public final synchronized String getBody() {
        return getAsset("body");
    }

    public final synchronized String getCallToAction() {
        return getAsset("call_to_action");
    }

    public final synchronized void setStore(String storeName) {
        this.storeName = storeName;
    }

    public final synchronized String getPrice() {
        return getAsset("price");
    }

    /**
     * Returns the live map, not a copy, so changes made through it do not take this object's lock.
     */
    public final synchronized KeyedMap getCustomAssets() {
        return this.customAssets;
    }

    public final synchronized void setNativeMediaView(MediaViewSource future) {
        this.nativeMediaView = future;
    }

    public final synchronized void setPrice(double price) {
        this.price = price;
    }

    public final synchronized void putAsset(String key, String value) {
        if (value == null) {
            this.customAssetsLookup.remove(key);
        } else {
            this.customAssetsLookup.put(key, value);
        }
    }

    /**
     * Creates and keeps an empty Bundle on the first call when none was supplied, so the result is
     * never null.
     */
    public final synchronized Bundle getExtras() {
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        return this.extras;
    }

    public final synchronized void setSecondaryIcon(ImageBinder secondaryIcon) {
        this.secondaryIcon = secondaryIcon;
    }

    /**
     * Numeric price, kept apart from the "price" text asset that getPrice returns.
     */
    public final synchronized double getNativePrice() {
        return this.price;
    }

    public final synchronized NameListService getHeadlineIcon() {
        return this.headlineIcon;
    }

    public final synchronized void setHeadlineIcon(NameListService headlineIcon) {
        this.headlineIcon = headlineIcon;
    }

    public final synchronized void setImagesList(CustomImageList list) {
        this.customImages = list;
    }

    /**
     * Replaces the mapper ad that create took from its first argument.
     */
    public final synchronized void setMapperVideo(HistoryItem mapper) {
        this.mapperAd = mapper;
    }

    public final synchronized KeyedMap getAssetsLookup() {
        return this.customAssetsLookup;
    }

    public final synchronized String getStore() {
        return getAsset("store");
    }

    public final synchronized View getHeadlineView() {
        return this.headlineView;
    }

    public final synchronized void setAdChoicesNative(WebViewHost webViewHost) {
        this.icon = webViewHost;
    }
}
