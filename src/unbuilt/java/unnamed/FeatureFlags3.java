/*
 * Defines one static FeatureFlag at class load: it builds a content URI from a package name, wraps
 * it in a MediaItemInfo config, then registers a boolean flag with true.
 */
package unnamed;

import android.net.Uri;

public final class FeatureFlags3 implements FeatureFlagSource {
    public static final FeatureFlag trackingFlag;

    static {
        Uri uri = ConfigUris.buildUri("com.google.android.gms.measurement");
        MediaItemInfo config = new MediaItemInfo(
            null, uri, "", "", true, false, true, false, null);
        trackingFlag = config.putBoolean("measurement.gmscore_feature_tracking", true);
    }
}
