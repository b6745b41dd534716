/*
 * Defines three boolean flags by key, each defaulting to false: forced dynamite loading, forced
 * local loading, and writing CSI data to a file.
 */
package unnamed;

public abstract class LoadingFlags {

    public static final Flag DYNAMITE_FORCE_ENABLED = Flag.define("gad:force_dynamite_loading_enabled", false);
    public static final Flag LOCAL_LOADING_ENABLED = Flag.define("gad:force_local_loading_enabled", false);
    public static final Flag SDK_CSI_WRITE_TO_FILE = Flag.define("gads:sdk_csi_write_to_file", false);

}
