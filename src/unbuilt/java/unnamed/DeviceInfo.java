/*
 * Collects a snapshot of device facts: locale; whether VIEW intents for a map URI and a web URI
 * resolve; the versions of the app that handles market links and of a fixed store package;
 * emulator and feature flags; network and connection type; and display metrics. toInfo copies
 * these fields into a TextStyleConfig. The first constructor probes everything live. The second
 * still runs the audio, telephony and battery probes but restores the other fields from a stored
 * TextStyleConfig. connectionType and networkType are set only by the telephony probe, never from
 * stored data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class DeviceInfo {
    public final String country;
    public final String language;
    public final String marketVersion;
    public final String vendingVersion;
    public final boolean useAltFlag;
    public final boolean hasFeatureA;
    public final boolean hasFeatureB;
    public final boolean hasMapsHandler;
    public final boolean hasBrowser;
    /**
     * -2 when ACCESS_NETWORK_STATE is not granted, -1 when it is granted but no network is active,
     * otherwise the active network's ConnectivityManager type.
     */
    public int connectionType;
    /**
     * NETWORK_TYPE_UNKNOWN when both the logging check and the NETWORK_TYPE_CHECK flag are on,
     * otherwise the telephony network type.
     */
    public int networkType;
    /**
     * Density and screen size keep their default 0 when resources or display metrics are
     * unavailable.
     */
    public float density;
    public int screenWidth;
    public int screenHeight;

    public DeviceInfo(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        // Runs before the probes, which look up ConfigKeys entries through ConfigManager.
        ConfigKeys.init(ctx);
        this.gatherAudioInfo(ctx);
        this.gatherTelephonyInfo(ctx);
        this.gatherBatteryInfo(ctx);
        Locale locale = Locale.getDefault();
        // resolveIntent gives null both when no activity handles the URI and when resolution
        // throws, so false here covers either case.
        this.hasMapsHandler = resolveIntent(pm, "geo:0,0?q=donuts") != null;
        this.hasBrowser = resolveIntent(pm, "http://www.google.com") != null;
        this.country = locale.getCountry();
        PolicyChecker policyChecker = DependencyRegistry.INSTANCE.cookieStore;
        AdUtils adUtils = ComponentHolder.helper.adUtils;
        this.useAltFlag = AdUtils.isEmulator();
        this.hasFeatureA = WrapperSet.hasFeatureA(ctx);
        this.hasFeatureB = WrapperSet.hasFeatureB(ctx);
        this.language = locale.getLanguage();

        // Version of the app that handles market links
        ResolveInfo marketInfo = resolveIntent(pm, "market://details?id=com.google.android.gms.ads");
        // Either a null ResolveInfo or one without activityInfo leaves marketVersion null.
        ActivityInfo marketActivity = (marketInfo != null && marketInfo.activityInfo != null) ? marketInfo.activityInfo : null;
        String marketVer = null;
        if (marketActivity != null) {
            // An unknown package leaves the version null instead of failing construction.
            try {
                PackageInfo pi = TypedHolder.getInstance(ctx).getPackageInfo(marketActivity.packageName, 0);
                if (pi != null) {
                    // The version text is versionCode, a dot, then the handling package name; for
                    // example, code 42 in package a.b gives "42.a.b".
                    marketVer = pi.versionCode + "." + marketActivity.packageName;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        this.marketVersion = marketVer;

        // Vending version
        String vendingVer = null;
        // Any exception here, not only a missing package, leaves vendingVersion null.
        try {
            PackageInfo pi = TypedHolder.getInstance(ctx).getPackageInfo("com.android.vending", 0x80);
            if (pi != null) {
                // Same versionCode-dot-name form as marketVersion, using the name from the
                // returned PackageInfo.
                vendingVer = pi.versionCode + "." + pi.packageName;
            }
        } catch (Exception ignored) {
        }
        this.vendingVersion = vendingVer;

        Resources r = ctx.getResources();
        if (r != null) {
            DisplayMetrics dm = r.getDisplayMetrics();
            if (dm != null) {
                this.density = dm.density;
                this.screenWidth = dm.widthPixels;
                this.screenHeight = dm.heightPixels;
            }
        }
    }

    /**
     * Resolves the best activity for a VIEW intent on the URI, limited to MATCH_DEFAULT_ONLY
     * matches. Any Throwable is logged under the tag "DeviceInfo.getResolveInfo" and turned into
     * null, the same result as no match, so callers never see an exception.
     */
    public static ResolveInfo resolveIntent(PackageManager pm, String uri) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            return pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Throwable e) {
            DependencyRegistry.INSTANCE.codecRegistry.logError("DeviceInfo.getResolveInfo", e);
            return null;
        }
    }

    public final void gatherTelephonyInfo(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        String network = tm.getNetworkOperator();
        // The flag is read only when logging is enabled, because && short-circuits; both must be
        // true for the real network type to be skipped.
        boolean guardEnabled = Logger4.isLoggable() && (boolean) ConfigManager.instance.flags.get(ConfigKeys.NETWORK_TYPE_CHECK);
        this.networkType = guardEnabled ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getNetworkType();
        tm.getPhoneType();
        // This default stays when the network-state permission is missing, so the active network
        // is never queried without it.
        this.connectionType = -2;
        PolicyChecker policyChecker = DependencyRegistry.INSTANCE.cookieStore;
        boolean hasPermission = PolicyChecker.hasPermission(ctx, "android.permission.ACCESS_NETWORK_STATE");
        if (hasPermission) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                this.connectionType = activeNetwork.getType();
                NetworkInfo.DetailedState state = activeNetwork.getDetailedState();
                int ordinal = state.ordinal();
            } else {
                this.connectionType = -1;
            }
            cm.isActiveNetworkMetered();
        }
    }

    /**
     * Runs only when the audio service exists. Any Throwable from these queries is logged under
     * this method's tag and swallowed, so the constructors keep going.
     */
    public final void gatherAudioInfo(Context ctx) {
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            try {
                am.getMode();
                am.isMusicActive();
                am.isSpeakerphoneOn();
                am.getStreamVolume(AudioManager.STREAM_MUSIC);
                am.getRingerMode();
                am.getStreamVolume(AudioManager.STREAM_RING);
            } catch (Throwable e) {
                DependencyRegistry.INSTANCE.codecRegistry.logError("DeviceInfo.gatherAudioInfo", e);
            }
        }
    }

    /**
     * Reads the battery status broadcast's status, level and scale extras, each with -1 as the
     * default when absent.
     */
    public final void gatherBatteryInfo(Context ctx) {
        IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent batteryIntent;
        // On API 33 or later with the BATTERY_STICKY flag on, AndroidCompat reads the intent.
        // Otherwise, registerReceiver with a null receiver returns the current sticky intent
        // without registering anything.
        if ((boolean) ConfigManager.instance.flags.get(ConfigKeys.BATTERY_STICKY) && Build.VERSION.SDK_INT >= 33) {
            batteryIntent = AndroidCompat.readStickyIntent(ctx, batteryFilter);
        } else {
            batteryIntent = ctx.registerReceiver(null, batteryFilter);
        }
        // Null means no sticky intent was available, and the extras are then skipped.
        if (batteryIntent != null) {
            batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
    }

    /**
     * The second constructor reads these values back by field name (hasMapsHandler from italic,
     * hasBrowser from bold, country from fontName, and so on), so any change to this argument list
     * must keep that correspondence.
     */
    public final TextStyleConfig toInfo() {
        return new TextStyleConfig(
                this.hasMapsHandler,
                this.hasBrowser,
                this.country,
                this.useAltFlag,
                this.hasFeatureA,
                this.hasFeatureB,
                this.language,
                this.marketVersion,
                this.vendingVersion,
                this.connectionType,
                this.networkType,
                this.density,
                this.screenWidth,
                this.screenHeight
        );
    }

    /**
     * Rebuilds from a stored TextStyleConfig, which must be non-null. The probes still run first,
     * so connectionType and networkType come from the current device rather than from stored.
     */
    public DeviceInfo(Context ctx, TextStyleConfig stored) {
        ConfigKeys.init(ctx);
        this.gatherAudioInfo(ctx);
        this.gatherTelephonyInfo(ctx);
        this.gatherBatteryInfo(ctx);
        String fingerprint = Build.FINGERPRINT;
        String device = Build.DEVICE;
        Diagnostics.init(ctx);
        this.hasMapsHandler = stored.italic;
        this.hasBrowser = stored.bold;
        this.country = stored.fontName;
        this.useAltFlag = stored.underline;
        this.hasFeatureA = stored.strikethrough;
        this.hasFeatureB = stored.shadow;
        this.language = stored.colorName;
        this.marketVersion = stored.alignment;
        this.vendingVersion = stored.label;
        this.density = stored.letterSpacing;
        this.screenWidth = stored.maxLines;
        this.screenHeight = stored.gravity;
    }
}
