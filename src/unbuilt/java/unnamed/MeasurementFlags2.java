/*
 * Declares one boolean flag, keyed to disabling the Firebase instance ID, defaulting to false and
 * scoped to the measurement package's configuration URI.
 */
package unnamed;

public final class MeasurementFlags2 implements FlagGroup {
    public static final FeatureFlag INSTANCE_ID_DISABLED_FLAG = new MediaItemInfo(null, ConfigUris.fromPackage("com.google.android.gms.measurement"), "", "", true, false, true, false, null).putBoolean("measurement.integration.disable_firebase_instance_id", false);
}
