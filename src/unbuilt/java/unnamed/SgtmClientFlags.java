/*
 * Registers three boolean measurement flags, each defaulting to false, against a single flags
 * source built once in the static initializer.
 */
package unnamed;

import android.net.Uri;

public final class SgtmClientFlags implements SgtmConfig {

    public static final FeatureFlag clientDevFlag;
    public static final FeatureFlag previewModeFlag;
    public static final FeatureFlag serviceFlag;

    static {
        Uri uri = ConfigUris.parseUri("com.google.android.gms.measurement");
        // A single source is shared, so all three flags use the same configuration URI and the
        // same settings.
        FlagsSource flagsSource = new FlagsSource(null, uri, "", "", true, false, true, false, null);
        clientDevFlag = flagsSource.putBoolean("measurement.sgtm.client.dev", false);
        previewModeFlag = flagsSource.putBoolean("measurement.sgtm.preview_mode_enabled.dev", false);
        serviceFlag = flagsSource.putBoolean("measurement.sgtm.service", false);
    }
}
