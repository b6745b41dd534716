/*
 * Declares one boolean measurement flag, defaulting to true, for enabling client session IDs.
 */
package unnamed;

public final class ClientSessionFlags implements ClientSessionConfig {

    public static final FeatureFlag sessionIdFlag = new FlagsSource(null, ConfigUris.parseUri("com.google.android.gms.measurement"), "", "", true, false, true, false, null).putBoolean("measurement.sessionid.enable_client_session_id", true);
}
