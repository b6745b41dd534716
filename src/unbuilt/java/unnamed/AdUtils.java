/*
 * Helpers for emulator detection, a hashed device identifier, dp and pixel conversion, a
 * diagnostic ping URL built from a Bundle, and recursive conversion of Bundles, Maps, Collections
 * and arrays into org.json values. The JSON converters call each other: putJsonValue and
 * addToJsonArray pick a converter by runtime type (bundleToJson, mapToJson, collectionToJsonArray
 * or toJsonArray), and each converter sends every element back through them. The only instance
 * state is a lazily measured screen density; everything else is static.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdUtils {
    public static final KindedHandler mainHandler = new KindedHandler(Looper.getMainLooper(), 3);
    /**
     * Six class names taken from class literals, so they stay in step with the classes they name.
     */
    public static final String firstAdClassName = ContextHolderView.class.getName();
    public static final String secondAdClassName = SecondAdComponent.class.getName();
    public static final String thirdAdClassName = DefaultSubclassBase.class.getName();
    public static final String fourthAdClassName = FourthAdComponent.class.getName();
    public static final String fifthAdClassName = FifthAdComponent.class.getName();
    public static final String sixthAdClassName = AdLoader.class.getName();
    /**
     * Cached by pxToDp; a negative value means the density has not been measured yet.
     */
    public float density;

    public AdUtils() {
        this.density = -1.0F;
    }

    public static final boolean isEmulator() {
        boolean detected = false;
        // The flag is unboxed on every call, before the API-level branch, so it is read even on
        // releases where it is not used.
        boolean checkRanchu = ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.EMULATOR_RANCHU_CHECK)).booleanValue();
        boolean result;
        // From API 31 a device counts as an emulator if the fingerprint contains "generic" or
        // "emulator", or the hardware name contains "ranchu" while the flag is on. Older releases
        // only check whether the device name starts with "generic".
        if (Build.VERSION.SDK_INT >= 31) {
            String fingerprint = Build.FINGERPRINT;
            if (fingerprint.contains("generic") || fingerprint.contains("emulator") || checkRanchu && Build.HARDWARE.contains("ranchu")) {
                detected = true;
            }

            result = detected;
        } else {
            result = Build.DEVICE.startsWith("generic");
        }

        return result;
    }

    // Tries the digest up to twice when the algorithm is reported as unavailable.
    public static String hash(String input, String algo) {
        int attempt = 0;

        while (attempt < 2) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algo);
                digest.update(input.getBytes());
                // The digest is read as an unsigned BigInteger and printed as uppercase hex,
                // zero-padded to at least 32 digits. A 128-bit MD5 therefore always gives exactly
                // 32 characters, and a leading zero byte still shows as "00".
                return String.format(Locale.US, "%032X", Arrays.copyOf(new Object[]{new BigInteger(1, digest.digest())}, 1));
            } catch (NoSuchAlgorithmException e) {
                ++attempt;
                continue;
            } catch (ArithmeticException e) {
                return null;
            }
        }

        // Reached only after both attempts reported the algorithm missing.
        return null;
    }

    public static final int dpToPx(DisplayMetrics metrics, int dp) {
        // The int cast truncates toward zero, so a scaled value of 27.5 comes back as 27.
        return (int) TypedValue.applyDimension(1, (float) dp, metrics);
    }

    public static final String getHashedAndroidId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String androidId = resolver != null ? Settings.Secure.getString(resolver, "android_id") : null;
        // Uses the fixed seed "emulator" when there is no resolver, no Android ID, or isEmulator
        // is true, so all such devices get the same hash. The result is the hash string, or null
        // when hash fails.
        String seed = androidId != null && !isEmulator() ? androidId : "emulator";
        return hash(seed, "MD5");
    }

    public static final int pxFromDp(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dpToPx(metrics, dp);
    }

    public final int pxToDp(Context context, int px) {
        float pixels;
        // The outer test avoids the lock once density is known. The inner test stops a thread that
        // waited on the lock from measuring a second time.
        if (this.density < 0.0F) {
            synchronized (this) {
                if (this.density < 0.0F) {
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    if (windowManager == null) {
                        // Nothing is cached here, so a later call tries to measure again.
                        return 0;
                    }

                    Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    this.density = metrics.density;
                }
            }
        }

        pixels = (float) px;
        // Divides by the cached density and rounds to the nearest integer: 300 px at density 2.0
        // gives 150, and 5 px gives 2.5, which Math.round turns into 3.
        return Math.round(pixels / this.density);
    }

    public static final void sendAdRequest(Context context, String jsVersion, Bundle params, PingSender sender) {
        Context appContext = context.getApplicationContext();
        // The application context supplies the package name; the given context is used only when
        // it is null.
        Context effectiveContext = appContext == null ? context : appContext;
        // These entries are written into the caller's Bundle, replace any values under the same
        // keys and stay there after the call.
        params.putString("os", Build.VERSION.RELEASE);
        params.putString("api", String.valueOf(Build.VERSION.SDK_INT));
        params.putString("appid", effectiveContext.getPackageName());
        String js = jsVersion;
        // A null jsVersion becomes the StorageUtil path with a fixed suffix appended.
        if (jsVersion == null) {
            String path = StorageUtil.getPath(context);
            js = path + ".234310000";
        }

        params.putString("js", js);
        // The URI always starts with the fixed id parameter, and the Bundle's entries follow in
        // its iteration order.
        Uri.Builder builder = (new Uri.Builder()).scheme("https").path("//pagead2.googlesyndication.com/pagead/gen_204").appendQueryParameter("id", "gmob-apps");
        Set<String> keys = params.keySet();
        Iterator<String> keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            // Bundle.getString gives null for any value that is not a String, such as one stored
            // with putInt.
            builder.appendQueryParameter(key, params.getString(key));
        }

        sender.send(builder.toString());
    }

    // Adds keys missing from target; objects present on both sides are merged recursively, other existing values are kept.
    public static void mergeJson(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object sourceValue = source.get(key);

            Object targetValue;
            // JSONObject.get throws when the key is absent, so the catch branch copies the source
            // value into target for that key.
            try {
                targetValue = target.get(key);
            } catch (JSONException e) {
                target.put(key, sourceValue);
                continue;
            }

            if (JSONObject.class.isInstance(targetValue) && JSONObject.class.isInstance(sourceValue)) {
                // Merges into the nested target object in place. Example: target {"a":{"x":1}} and
                // source {"a":{"y":2},"b":3} leave target as {"a":{"x":1,"y":2},"b":3}.
                mergeJson((JSONObject) targetValue, (JSONObject) sourceValue);
            }
        }

    }

    /**
     * Elements keep their order, and each one goes through addToJsonArray, so nested containers
     * become nested JSON.
     */
    public final JSONArray toJsonArray(Object[] values) throws JSONException {
        JSONArray array = new JSONArray();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            Object value = values[i];
            this.addToJsonArray(array, value);
        }

        return array;
    }

    public final JSONObject bundleToJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        Iterator<String> keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object value = bundle.get(key);
            this.putJsonValue(json, key, value);
        }

        return json;
    }

    public final void putJsonValue(JSONObject json, String key, Object value) throws JSONException {
        String name;
        // With the flag on, String.valueOf turns a null key into the text "null"; otherwise the
        // key is used unchanged.
        if ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.STRINGIFY_JSON_KEYS)) {
            name = String.valueOf(key);
        } else {
            name = key;
        }

        if (value instanceof Bundle) {
            json.put(name, this.bundleToJson((Bundle) value));
        } else if (value instanceof Map) {
            json.put(name, this.mapToJson((Map) value));
        } else if (value instanceof Collection) {
            json.put(String.valueOf(name), this.collectionToJsonArray((Collection) value));
        } else if (value instanceof Object[]) {
            json.put(name, this.collectionToJsonArray(Arrays.asList((Object[]) value)));
        } else if (value instanceof int[]) {
            int[] ints = (int[]) value;
            Integer[] boxed = new Integer[ints.length];
            for (int i = 0; i < ints.length; i++) {
                boxed[i] = ints[i];
            }
            json.put(name, this.toJsonArray(boxed));
        } else if (value instanceof double[]) {
            double[] doubles = (double[]) value;
            Double[] boxed = new Double[doubles.length];
            for (int i = 0; i < doubles.length; i++) {
                boxed[i] = doubles[i];
            }
            json.put(name, this.toJsonArray(boxed));
        } else if (value instanceof long[]) {
            long[] longs = (long[]) value;
            Long[] boxed = new Long[longs.length];
            for (int i = 0; i < longs.length; i++) {
                boxed[i] = longs[i];
            }
            json.put(name, this.toJsonArray(boxed));
        } else if (value instanceof boolean[]) {
            boolean[] booleans = (boolean[]) value;
            Boolean[] boxed = new Boolean[booleans.length];
            for (int i = 0; i < booleans.length; i++) {
                boxed[i] = booleans[i];
            }
            json.put(name, this.toJsonArray(boxed));
        } else {
            json.put(name, value);
        }

    }

    public final JSONObject mapToJson(Map map) throws JSONException {
        try {
            JSONObject json = new JSONObject();
            Set keys = map.keySet();
            Iterator keyIterator = keys.iterator();

            while (keyIterator.hasNext()) {
                // A key that is not a String throws ClassCastException here, and the catch
                // rethrows it as JSONException carrying the original message.
                String key = (String) keyIterator.next();
                Object value = map.get(key);
                this.putJsonValue(json, key, value);
            }

            return json;
        } catch (ClassCastException e) {
            throw new JSONException("Could not convert map to JSON: " + e.getMessage());
        }
    }

    public final JSONArray collectionToJsonArray(Collection collection) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            Object value = iterator.next();
            this.addToJsonArray(array, value);
        }

        return array;
    }

    /**
     * Same type dispatch as putJsonValue but without the primitive-array branches, so an int[]
     * inside a list or array is put unconverted.
     */
    public final void addToJsonArray(JSONArray array, Object value) throws JSONException {
        if (value instanceof Bundle) {
            array.put(this.bundleToJson((Bundle) value));
        } else if (value instanceof Map) {
            array.put(this.mapToJson((Map) value));
        } else if (value instanceof Collection) {
            array.put(this.collectionToJsonArray((Collection) value));
        } else if (value instanceof Object[]) {
            array.put(this.toJsonArray((Object[]) value));
        } else {
            array.put(value);
        }

    }
}
