/*
 * Mapper whose behaviour is fixed by kind: kind 0 ignores its input and rebuilds an AppInfoParcel
 * from the held ParcelableAppInfo, and any other kind merges that object's extras, converted to
 * JSON, into the incoming JSONObject.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseMapper implements Mapper
{
    public final int kind;
    public final ParcelableAppInfo source;
    public ResponseMapper(ParcelableAppInfo appInfo, int mode) {
        kind = mode;
        source = appInfo;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                ParcelableAppInfo info = this.source;
                // The extras value passes through Dispatcher.sanitize before it goes into the
                // parcel, alongside a fixed -1 argument.
                String sanitized = Dispatcher.sanitize(info.extras.getString(""));
                PackageInfo packageInfo = info.packageInfo;
                ApplicationInfo applicationInfo = info.appInfo;
                String str = info.id;
                String version = info.version;
                List keys = info.keys;
                boolean enabled = info.enabled;
                boolean active = info.active;
                return new AppInfoParcel(applicationInfo, str, packageInfo, sanitized, -1, version, keys, enabled, active);
            }
            default: {
                JSONObject jSONObject = (JSONObject)o;
                Bundle bundle = source.extras;
                // Without extras the input object is returned unchanged.
                if (bundle == null) return jSONObject;
                try {
                    Json json = Json.INSTANCE;
                    JSONObject json2 = json.converter.toJson(bundle);
                    try {
                        // Merges in place, so the returned object is the same instance the caller
                        // passed in.
                        AdUtils.mergeJson(jSONObject, json2);
                        return jSONObject;
                    } catch (JSONException ex) {
                        // Falls back to the converted extras when merging fails
                        return json2;
                    }
                } catch (JSONException ex) {
                    // If converting the extras fails, the input is returned as is, unmerged.
                    return jSONObject;
                }
            }

       }
    }
}
