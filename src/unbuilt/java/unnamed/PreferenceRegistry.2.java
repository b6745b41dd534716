package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PreferenceRegistry {
    public final Context context;
    public final HashMap listeners = new HashMap();
    public final ArrayList holders = new ArrayList();

    public PreferenceRegistry(Context context) {
        this.context = context;
    }

    public final synchronized void addHolder(ValueMapHolder valueMapHolder) {
        holders.add(valueMapHolder);
    }

    /**
     * Does nothing unless the prefsEnabled flag is true. Otherwise it registers one change
     * listener per preferences name in the prefsMap flag, then adds a holder for the whole parsed
     * map.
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
                // The check and the registration run under the same lock as addHolder, so
                // concurrent calls register each name at most once.
                synchronized (this) {
                    if (!listeners.containsKey(name)) {
                        SharedPreferences prefs;
                        // "__default__" selects the app's default shared preferences instead of a
                        // file with that name.
                        if ("__default__".equals(name)) {
                            prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        } else {
                            prefs = context.getSharedPreferences(name, 0);
                        }

                        PrefsListener prefsListener = new PrefsListener(1, name, this);
                        // The map keeps a strong reference to the listener. SharedPreferences does
                        // not, so an unreferenced listener could be collected.
                        listeners.put(name, prefsListener);
                        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
                    }
                }
            } else {
                // A new holder is added on every call, even when every name was already
                // registered.
                addHolder(new ValueMapHolder(map));
                break;
            }
        }
    }
}
