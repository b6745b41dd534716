/*
 * Defines one boolean feature flag, built once at class load, with default true, tied to the
 * content URI for the given authority.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags3 implements MeasurementFlagSource {
    public static final FeatureFlag logEventFlag;

    static {
        Uri uri = ConfigUris.getContentUri("com.google.android.gms.measurement");
        logEventFlag = new FlagFactory(null, uri, "", "", true, false, true, false, null)
                .putBoolean("measurement.collection.log_event_and_bundle_v2", true);
    }
}
