/*
 * Declares two ad flags for CSI reporting: a server URL string and an on/off switch that defaults
 * to false.
 */
package unnamed;

public abstract class CsiFlags
{
    public static final AdFlag csiServerUrl;
    public static final AdFlag csiEnabled;

    static {
        csiServerUrl = AdFlag.ofString("gads:sdk_csi_server", "https://csi.gstatic.com/csi");
        csiEnabled = AdFlag.ofBoolean("gads:enabled_sdk_csi", false);
    }
}
