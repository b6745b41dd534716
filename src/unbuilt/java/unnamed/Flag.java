/*
 * Describes one typed configuration flag, made of a key, a default and a value type, and reads or
 * writes its value in a Bundle, a JSONObject or SharedPreferences. Every constructor path ends in
 * the registering constructor, so creating a Flag adds it to ConfigManager.instance.registry.flags
 * and needs that instance to exist already. The type field picks the branch in every read and
 * write method, and any value outside 0–3 falls to the string branch. The default must match the
 * type, or the cast in the chosen branch fails.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class Flag
{
    // Value type: 0 boolean, 1 int, 2 long, 3 float, anything else a string.
    public int type;
    public final String key;
    public final int code;
    public final Object defaultValue;

    /**
     * Type is not set here, so it keeps the int default 0, and a flag built only through this
     * constructor reads and writes as a boolean.
     */
    public Flag(final int code, final String key, final Object defaultValue) {
        this.code = code;
        this.key = key;
        this.defaultValue = defaultValue;
        ConfigManager.instance.registry.flags.add(this);
    }

    /**
     * Always passes code 1; type is assigned after the chained constructor has already added the
     * flag to the registry.
     */
    public Flag(final String s, final Object o, final int type) {
        this(1, s, o);
        this.type = type;
    }

    /**
     * Type 4 makes this a string flag with a null default, and the flag is also queued in
     * registry.pending, so it sits in both the flags and pending lists.
     */
    public static void registerSdkCoreConstants() {
        final Flag flag = new Flag("gads:sdk_core_constants:experiment_id", null, 4);
        ConfigManager.instance.registry.pending.add(flag);
    }

    /**
     * The int is boxed to Integer, which matches the (Integer) and (int) casts in the type-1
     * branches.
     */
    public static Flag intFlag(final String s, final int n) {
        return new Flag(s, n, 1);
    }

    /**
     * The long is boxed to Long. The type-2 branches would fail with ClassCastException on an
     * Integer default.
     */
    public static Flag longFlag(final String s, final long n) {
        return new Flag(s, n, 2);
    }

    /**
     * Goes through the Boolean overload, which sets type 0 and keeps the given code.
     */
    public static Flag boolFlag(final int n, final String s, final Boolean b) {
        return new Flag(n, s, b);
    }

    /**
     * Type 4 lies outside 0–3, so every read and write takes the string branch.
     */
    public static Flag stringFlag(final String s, final String s2) {
        return new Flag(s, s2, 4);
    }

    /**
     * The Bundle key is the flag key with the fixed prefix added. For example, key "x" is looked
     * up as "com.google.android.gms.ads.flag.x". An absent key returns the default, which may be
     * null.
     */
    public final Object readFromBundle(final Bundle bundle) {
        final String bundleKey = "com.google.android.gms.ads.flag.".concat(this.key);
        switch (this.type) {
            default: {
                return bundle.containsKey(bundleKey) ? bundle.getString(bundleKey) : (String)this.defaultValue;
            }
            case 3: {
                return bundle.containsKey(bundleKey) ? Float.valueOf(bundle.getFloat(bundleKey)) : (Float)this.defaultValue;
            }
            case 2: {
                return bundle.containsKey(bundleKey) ? Long.valueOf(bundle.getLong(bundleKey)) : (Long)this.defaultValue;
            }
            case 1: {
                return bundle.containsKey(bundleKey) ? Integer.valueOf(bundle.getInt(bundleKey)) : (Integer)this.defaultValue;
            }
            case 0: {
                return bundle.containsKey(bundleKey) ? Boolean.valueOf(bundle.getBoolean(bundleKey)) : (Boolean)this.defaultValue;
            }
        }
    }

    /**
     * The opt methods return the default when the key is absent. Float flags are read through
     * optDouble and then narrowed back to float.
     */
    public final Object readFromJson(final JSONObject jsonObject) {
        switch (this.type) {
            default: {
                return jsonObject.optString(this.key, (String)this.defaultValue);
            }
            // For types 0–3 the primitive casts unbox the default before the lookup, so a null
            // default throws NullPointerException even when the key is present.
            case 3: {
                return (float)jsonObject.optDouble(this.key, (float)this.defaultValue);
            }
            case 2: {
                return jsonObject.optLong(this.key, (long)this.defaultValue);
            }
            case 1: {
                return jsonObject.optInt(this.key, (int)this.defaultValue);
            }
            case 0: {
                return jsonObject.optBoolean(this.key, (boolean)this.defaultValue);
            }
        }
    }

    /**
     * As in readFromJson, a null default on a boolean, int, long or float flag throws
     * NullPointerException, because the cast runs before the preferences are read.
     */
    public final Object readFromPrefs(final SharedPreferences sharedPreferences) {
        switch (this.type) {
            default: {
                return sharedPreferences.getString(this.key, (String)this.defaultValue);
            }
            case 3: {
                return sharedPreferences.getFloat(this.key, (float)this.defaultValue);
            }
            case 2: {
                return sharedPreferences.getLong(this.key, (long)this.defaultValue);
            }
            case 1: {
                return sharedPreferences.getInt(this.key, (int)this.defaultValue);
            }
            case 0: {
                return sharedPreferences.getBoolean(this.key, (boolean)this.defaultValue);
            }
        }
    }

    /**
     * The value is only staged in the editor; it is saved once the caller commits or applies. The
     * value must have the flag's boxed type. For example, an Integer given to a long flag fails
     * the (long) cast.
     */
    public final void writeToEditor(final SharedPreferences.Editor editor, final Object o) {
        switch (this.type) {
            default: {
                editor.putString(this.key, (String)o);
                break;
            }
            case 3: {
                editor.putFloat(this.key, (float)o);
                break;
            }
            case 2: {
                editor.putLong(this.key, (long)o);
                break;
            }
            case 1: {
                editor.putInt(this.key, (int)o);
                break;
            }
            case 0: {
                editor.putBoolean(this.key, (boolean)o);
                break;
            }
        }
    }

    public Flag(final int n, final String s, final Boolean defaultValue) {
        // The cast to Object selects the registering constructor rather than this one, which
        // avoids recursion; type is then set to 0.
        this(n, s, (Object)defaultValue);
        this.type = 0;
    }
}
