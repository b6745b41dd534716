package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class PreferenceRegistry {

    public final HashMap preferenceListeners = new HashMap();
    public final Context context;
    public final ArrayList globalListeners = new ArrayList();
    public final Dispatcher2 settings;

    public PreferenceRegistry(Context ctx, Dispatcher2 preferences) {
        this.context = ctx;
        this.settings = preferences;
    }

    /**
     * All methods synchronize on this registry, so listeners and watched names can be added from
     * any thread.
     */
    public final synchronized void addGlobalListener(PreferenceChangeListener callback) {
        this.globalListeners.add(callback);
    }

    /**
     * Each preference file is registered at most once; repeated calls with the same name do
     * nothing.
     */
    public final synchronized void watchPreferences(String preferenceName) {
        if (!this.preferenceListeners.containsKey(preferenceName)) {
            SharedPreferences prefs;
            // The name "__default__" selects the app's default shared preferences instead of a
            // named file.
            if ("__default__" == preferenceName || (preferenceName != null && preferenceName.equals("__default__"))) {
                prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            } else {
                prefs = this.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            }
            PreferenceListenerAdapter listener = new PreferenceListenerAdapter(0, preferenceName, this);
            // SharedPreferences holds change listeners weakly, so keeping the adapter in this map
            // keeps it registered.
            this.preferenceListeners.put(preferenceName, listener);
            prefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }
}
