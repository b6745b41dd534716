/*
 * Defines five feature flags, each created once in the static block from a key string and a
 * boolean. Only the adaptive-banner invalid-size flag is paired with true; the other four are
 * paired with false.
 */
package unnamed;

public abstract class AdsFlags {
    public static final Flag adapterInitializationRedButton;
    public static final Flag adapterSettingsRedButton;
    public static final Flag adsServiceForceStopRedButton;
    public static final Flag adaptiveBannerFailInvalidAdSize;
    public static final Flag signalAdaptersRedButton;

    static {
        adapterInitializationRedButton = Flag.define("gads:adapter_initialization:red_button", false);
        adapterSettingsRedButton = Flag.define("gads:adapter_settings:red_button", false);
        adsServiceForceStopRedButton = Flag.define("gads:ads_service_force_stop:red_button", false);
        adaptiveBannerFailInvalidAdSize = Flag.define("gads:adaptive_banner:fail_invalid_ad_size", true);
        signalAdaptersRedButton = Flag.define("gads:signal_adapters:red_button", false);
    }
}
