/*
 * Defines flags under a package-scoped config URI when the class loads. Two boolean collection
 * flags default to true, a campaign referrer flag defaulting to false becomes consentFlag, and a
 * long id flag defaults to 0.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlagConfig implements MeasurementFlagSource {
    public static final FeatureFlag consentFlag;

    static {
        Uri uri = ConfigUris.forPackage("com.google.android.gms.measurement");
        MediaItemInfo info = new MediaItemInfo(null, uri, "", "", true, false, true, false, null);
        info.putBoolean("measurement.sdk.collection.enable_extend_user_property_size", true);
        info.putBoolean("measurement.sdk.collection.last_deep_link_referrer2", true);
        consentFlag = info.putBoolean("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        info.putLong("measurement.id.sdk.collection.last_deep_link_referrer2", 0L);
    }
}
