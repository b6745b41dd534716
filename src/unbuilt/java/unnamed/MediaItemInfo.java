/*
 * Immutable holder for a title, icon URI, subtitle, description and boolean flags that also
 * creates FeatureFlag objects bound to itself. The create methods store nothing here. Each returns
 * a new FeatureFlag carrying this holder, a name, a boxed value and an int: 0 from putBoolean, 1
 * from putLong and 2 from putString.
 */
package unnamed;

import android.net.Uri;

public final class MediaItemInfo {
    public final String title;
    public final Uri iconUri;
    public final String subtitle;
    public final String description;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final boolean isSelected;

    public MediaItemInfo(String str, Uri uri, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4, Transformer2 transformer2) {
        this.title = str;
        this.iconUri = uri;
        this.subtitle = str2;
        this.description = str3;
        this.isVisible = z;
        this.isEnabled = z2;
        this.isSelected = z4;
    }

    /**
     * Despite the name, nothing is written into this object, so the caller must keep the returned
     * flag, whose value is str2.
     */
    public final FeatureFlag putString(String str, String str2) {
        Object defaultValue = FeatureFlag.DEFAULT_VALUE;
        return new FeatureFlag(this, str, str2, 2);
    }

    public final FeatureFlag putLong(String str, long j) {
        Long l = Long.valueOf(j);
        Object defaultValue = FeatureFlag.DEFAULT_VALUE;
        return new FeatureFlag(this, str, l, 1);
    }

    public final FeatureFlag putBoolean(String str, boolean z) {
        Boolean bool = Boolean.valueOf(z);
        Object defaultValue = FeatureFlag.DEFAULT_VALUE;
        return new FeatureFlag(this, str, bool, 0);
    }
}
