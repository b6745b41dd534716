/*
 * Defines two boolean feature flags, each given the value true. Both are registered through a
 * MediaItemInfo built for the measurement package's config URI when the class is first
 * initialized.
 */
package unnamed;

public final class MeasurementFlags implements SfmcFlagSource {
    public static final FeatureFlag sfmcClientFlag;
    public static final FeatureFlag sfmcServiceFlag;

    static {
        MediaItemInfo info = new MediaItemInfo(null, ConfigUris.fromPackage("com.google.android.gms.measurement"), "", "", true, false, true, false, null);
        sfmcClientFlag = info.putBoolean("measurement.sfmc.client", true);
        sfmcServiceFlag = info.putBoolean("measurement.sfmc.service", true);
    }
}
