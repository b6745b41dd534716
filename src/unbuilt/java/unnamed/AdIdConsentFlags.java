/*
 * Holds one boolean feature flag, built once in the static initializer from a measurement content
 * URI and defaulting to true.
 */
package unnamed;

import android.net.Uri;

public final class AdIdConsentFlags implements FlagsProvider {
    public static final FeatureFlag adIdConsentFlag;

    static {
        Uri uri = ConfigUris.contentUri("com.google.android.gms.measurement");
        adIdConsentFlag = new MediaItemInfo(null, uri, "", "", true, false, true, false, null).putBoolean("measurement.client.ad_id_consent_fix", true);
    }
}
