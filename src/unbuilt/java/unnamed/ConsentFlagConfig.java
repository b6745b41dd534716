/*
 * Defines a set of flags under a package-scoped config URI when the class loads: three boolean
 * consent flags default to true, and the long storage-consent version flag becomes consentFlag.
 */
package unnamed;

import android.net.Uri;

public final class ConsentFlagConfig implements ConsentFlagSource {
    public static final FeatureFlag consentFlag;

    static {
        Uri uri = ConfigUris.forPackage("com.google.android.gms.measurement");
        MediaItemInfo info = new MediaItemInfo(null, uri, "", "", true, false, true, false, null);
        info.putBoolean("measurement.client.consent_state_v1", true);
        info.putBoolean("measurement.client.3p_consent_state_v1", true);
        info.putBoolean("measurement.service.consent_state_v1_W36", true);
        consentFlag = info.putLong("measurement.service.storage_consent_support_version", 203600L);
    }
}
