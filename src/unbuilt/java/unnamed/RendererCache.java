/*
 * Hands out one AdRenderer per AdFormat, built on the first request and kept in a HashMap for
 * every later call. A new renderer gets an AdConfig filled from that format's three integer and
 * three string flags in FlagRegistry. The config is wrapped in an AdListener3, and that one
 * listener is shared by the renderer and its AdRenderPipeline.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class RendererCache {
    public final HashMap renderers = new HashMap();

    /**
     * Returns the cached renderer for adFormat, or creates, caches and returns a new one, so the
     * result is never null.
     */
    public final AdRenderer getRenderer(AdFormat adFormat, Context context, AdRequestParams adRequestParams, AdEventListener adEventListener) {
        AdRenderer adRenderer;
        HashMap hashMap = this.renderers;
        // On a hit, the context, request params and listener passed in are ignored, and the
        // renderer keeps those from its first creation.
        AdRenderer cachedRenderer = (AdRenderer) hashMap.get(adFormat);
        if (cachedRenderer != null) {
            adRenderer = cachedRenderer;
        } else {
            AdConfig adConfig = null;
            // Each integer key read here must map to a non-null Integer for the unboxing to
            // succeed, and each string key must map to a String.
            if (adFormat == AdFormat.Rewarded) {
                adConfig = new AdConfig(
                        context,
                        adFormat,
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.REWARDED_FIRST_INT)).intValue(),
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.REWARDED_SECOND_INT)).intValue(),
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.REWARDED_THIRD_INT)).intValue(),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.REWARDED_FIRST_STRING),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.REWARDED_SECOND_STRING),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.REWARDED_THIRD_STRING)
                );
            } else if (adFormat == AdFormat.Interstitial) {
                adConfig = new AdConfig(
                        context,
                        adFormat,
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.INTERSTITIAL_FIRST_INT)).intValue(),
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.INTERSTITIAL_SECOND_INT)).intValue(),
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.INTERSTITIAL_THIRD_INT)).intValue(),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.INTERSTITIAL_FIRST_STRING),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.INTERSTITIAL_SECOND_STRING),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.INTERSTITIAL_THIRD_STRING)
                );
            } else if (adFormat == AdFormat.AppOpen) {
                adConfig = new AdConfig(
                        context,
                        adFormat,
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.APP_OPEN_FIRST_INT)).intValue(),
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.APP_OPEN_SECOND_INT)).intValue(),
                        ((Integer) FlagRegistry.INSTANCE.flags.get(ConfigKeys.APP_OPEN_THIRD_INT)).intValue(),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.APP_OPEN_FIRST_STRING),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.APP_OPEN_SECOND_STRING),
                        (String) FlagRegistry.INSTANCE.flags.get(ConfigKeys.APP_OPEN_THIRD_STRING)
                );
            }
            // For formats other than rewarded, interstitial and app open, adConfig is still null
            // when it reaches AdListener3.
            AdListener3 adListener3 = new AdListener3(adConfig);
            AdRenderer newRenderer = new AdRenderer(adListener3, new AdRenderPipeline(adListener3, adRequestParams, adEventListener));
            // Stored before returning, so the next call for this format takes the cached branch.
            hashMap.put(adFormat, newRenderer);
            adRenderer = newRenderer;
        }

        return adRenderer;
    }
}
