/*
 * Registers change listeners on SharedPreferences files by name, keeping each adapter in a map so
 * a name is registered at most once per map. watchPreferences adds one name on demand.
 * registerListeners, gated by a config flag, adds every name from a configured map and then keeps
 * that map in a ValueMapHolder. The name "__default__" selects the app's default preferences.
 * Every change to the maps and lists happens under the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PreferenceRegistry {

    /**
     * Holding the adapters here also keeps them reachable, since SharedPreferences keeps
     * registered change listeners only weakly.
     */
    public final HashMap preferenceListeners = new HashMap();
    public final Context context;
    public final ArrayList globalListeners = new ArrayList();
    public final Dispatcher2 settings;
    /**
     * Separate from preferenceListeners, so a name watched through both paths is registered once
     * in each.
     */
    public final HashMap listeners = new HashMap();
    public final ArrayList holders = new ArrayList();

    public PreferenceRegistry(Context ctx, Dispatcher2 preferences) {
        this.context = ctx;
        this.settings = preferences;
    }

    public PreferenceRegistry(Context context) {
        this.context = context;
        this.settings = null;
    }

    public final synchronized void addGlobalListener(PreferenceChangeListener callback) {
        this.globalListeners.add(callback);
    }

    public final synchronized void watchPreferences(String preferenceName) {
        if (!this.preferenceListeners.containsKey(preferenceName)) {
            SharedPreferences prefs;
            // Matches "__default__" by reference or by equals; a null name is not the default and
            // goes to getSharedPreferences.
            if ("__default__" == preferenceName || (preferenceName != null && preferenceName.equals("__default__"))) {
                prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            } else {
                prefs = this.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            }
            PreferenceListenerAdapter listener = new PreferenceListenerAdapter(0, preferenceName, this);
            // Stored before registering and under the same lock, so a concurrent call for this
            // name finds it and returns.
            this.preferenceListeners.put(preferenceName, listener);
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    public final synchronized void addHolder(ValueMapHolder valueMapHolder) {
        holders.add(valueMapHolder);
    }

    /**
     * Does nothing unless the prefsEnabled flag is true. Each key of the map parsed from the
     * prefsMap string gets at most one listener. The whole map is then appended as a new
     * ValueMapHolder, so every enabled call adds another holder even when no new name was
     * registered.
     */
    public final void registerListeners() {
        ConfigKey configKey = ConfigKeys.prefsEnabled;
        if (!((Boolean) FlagRegistry.instance.config.get(configKey))) return;
        MainThread mainThread = AppContainer.INSTANCE.mainThread;
        ConfigKey configKey2 = ConfigKeys.prefsMap;
        HashMap map = MainThread.parseMap((String) FlagRegistry.instance.config.get(configKey2));
        Iterator iterator = map.keySet().iterator();
        while (true) {
            String name;
            if (iterator.hasNext()) {
                name = (String) iterator.next();
                // The lock is taken once per name rather than around the loop, so other
                // synchronized methods can run between names.
                synchronized (this) {
                    if (!listeners.containsKey(name)) {
                        SharedPreferences prefs;
                        if ("__default__".equals(name)) {
                            prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        } else {
                            prefs = context.getSharedPreferences(name, 0);
                        }

                        PrefsListener prefsListener = new PrefsListener(1, name, this);
                        listeners.put(name, prefsListener);
                        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
                    }
                }
            } else {
                addHolder(new ValueMapHolder(map));
                break;
            }
        }
    }
}
