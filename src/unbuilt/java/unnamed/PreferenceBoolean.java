/*
 * Wraps one boolean SharedPreferences entry: it is read once on first access and cached, and
 * writes update both the store and the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceBoolean {
    public final String key;
    public final boolean defaultValue;
    public boolean loaded;
    public boolean value;
    public final Prefs prefs;

    public PreferenceBoolean(Prefs prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        
        qi1.try_(key);
        this.key = key;
        
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        // Only the first call reads the store, using defaultValue when the key is absent; later
        // calls return the cached field.
        if (!loaded) {
            loaded = true;
            value = prefs.sharedPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = prefs.sharedPreferences().edit();
		editor.putBoolean(key, value);
		// apply queues the disk write, and the field is updated so later getValue calls return
		// this value.
		editor.apply();
		
        this.value = value;
    }
}
