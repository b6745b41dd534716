/*
 * Adds app-open request signals to the Bundle that arrives as the callback value. It writes a
 * version marker when the response's minor version meets a configured threshold, an app-switched
 * flag when that signal is enabled, and an "avo" code chosen from the state's type.
 */
package unnamed;

import android.os.Bundle;

public final class AppOpenBundleWriter implements ValueCallback3 {
    public final ConsentState state;

    public final AdResponse versionInfo;

    public final boolean switchedFlag;

    public AppOpenBundleWriter(
            ConsentState state, AdResponse versionInfo, boolean switchedFlag) {
        this.state = state;
        this.versionInfo = versionInfo;
        this.switchedFlag = switchedFlag;
    }

    @Override
    public final void onValue(Object value) {
        Bundle bundle = (Bundle) value;
        int version =
                (Integer) FlagRegistry.INSTANCE.registry.get(ConfigKeys.APP_OPEN_VERSION_THRESHOLD);
        if (versionInfo.minorVersion >= version) {
            bundle.putString("app_open_version", "2");
        }
        if ((Boolean) FlagRegistry.INSTANCE.registry.get(ConfigKeys.APP_SWITCHED_SIGNAL_ENABLED)) {
            bundle.putBoolean("app_switched", switchedFlag);
        }
        // A null state, or any type other than 1 or 2, leaves avo unset; for example, type 1
        // writes "p".
        if (state != null) {
            switch (state.type) {
                case 1:
                    bundle.putString("avo", "p");
                    break;
                case 2:
                    bundle.putString("avo", "l");
                    break;
            }
        }
    }
}
