/*
 * Immutable ad request that crosses process boundaries as a Parcelable. The constructor takes 25
 * values in the same order as the numbered field ids used by writeToParcel, and swaps null extras,
 * appSettings and testDevices for empty containers. equals compares bundles through
 * ResourceUtils.bundlesEqual and other objects through AssetsHelper.valuesEqual, while hashCode
 * covers a subset that excludes the bundles. writeToParcel emits every field, versionInfo
 * included, inside one header block, and the static CREATOR is a ParcelCreator.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends ParcelableBase {
    public final String adUnitId;
    public final boolean testMode;
    public final String packageName;
    public final String requestAgent;
    public final int adType;
    public final int mediationVersion;
    public final String publisherId;
    public final boolean designedForFamilies;
    public final Bundle appSettings;
    public final int flags;
    public final ReferrerParcelable contentInfo;
    public final String cookieId;
    public final List categoryExclusions;
    public final boolean manualImpressionsEnabled;
    public final List keywords;
    public final int versionCode;
    public final String sessionId;
    public final Bundle customTargeting;
    public final int orientation;
    public final List testDevices;
    public final Bundle extras;
    public final Location location;
    public final VersionInfoParcel versionInfo;
    public final long timestamp;
    public final int genderTarget;
    public static final Parcelable.Creator<AdRequestParcel> CREATOR;
    
    /**
     * Parameter order matches field ids 1 to 25 in writeToParcel, not the field declaration order
     * above; lists and other objects are stored by reference, so later changes the caller makes to
     * a passed list show through.
     */
    public AdRequestParcel(int versionCode, long timestamp, Bundle extras, int adType, List keywords, boolean testMode, int orientation, boolean manualImpressionsEnabled, String publisherId, ReferrerParcelable contentInfo, Location location, String sessionId, Bundle appSettings, Bundle customTargeting, List categoryExclusions, String requestAgent, String packageName, boolean designedForFamilies, VersionInfoParcel versionInfo, int genderTarget, String cookieId, List testDevices, int mediationVersion, String adUnitId, int flags) {
        this.versionCode = versionCode;
        this.timestamp = timestamp;
        // A null extras becomes an empty Bundle, so the field is never null; appSettings below
        // gets the same treatment.
        this.extras = (extras == null) ? new Bundle() : extras;
        this.adType = adType;
        this.keywords = keywords;
        this.testMode = testMode;
        this.orientation = orientation;
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.publisherId = publisherId;
        this.contentInfo = contentInfo;
        this.location = location;
        this.sessionId = sessionId;
        this.appSettings = (appSettings == null) ? new Bundle() : appSettings;
        // customTargeting is kept as passed and can be null, unlike extras and appSettings.
        this.customTargeting = customTargeting;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        this.packageName = packageName;
        this.designedForFamilies = designedForFamilies;
        this.versionInfo = versionInfo;
        this.genderTarget = genderTarget;
        this.cookieId = cookieId;
        // A null testDevices becomes an empty ArrayList; keywords and categoryExclusions get no
        // such default.
        this.testDevices = (testDevices == null) ? new ArrayList<>() : testDevices;
        this.mediationVersion = mediationVersion;
        this.adUnitId = adUnitId;
        this.flags = flags;
    }
    
    // versionInfo is not part of equality.
    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false here without any
        // dereference.
        if (!( obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel other = (AdRequestParcel) obj;
        // Primitives compare with ==, bundles with ResourceUtils.bundlesEqual, every other object
        // with AssetsHelper.valuesEqual; the && chain stops at the first field that differs.
        return this.versionCode == other.versionCode && this.timestamp == other.timestamp && ResourceUtils.bundlesEqual(this.extras, other.extras) && this.adType == other.adType && AssetsHelper.valuesEqual(this.keywords, other.keywords) && this.testMode == other.testMode && this.orientation == other.orientation && this.manualImpressionsEnabled == other.manualImpressionsEnabled && AssetsHelper.valuesEqual(this.publisherId, other.publisherId) && AssetsHelper.valuesEqual(this.contentInfo, other.contentInfo) && AssetsHelper.valuesEqual(this.location, other.location) && AssetsHelper.valuesEqual(this.sessionId, other.sessionId) && ResourceUtils.bundlesEqual(this.appSettings, other.appSettings) && ResourceUtils.bundlesEqual(this.customTargeting, other.customTargeting) && AssetsHelper.valuesEqual(this.categoryExclusions, other.categoryExclusions) && AssetsHelper.valuesEqual(this.requestAgent, other.requestAgent) && AssetsHelper.valuesEqual(this.packageName, other.packageName) && this.designedForFamilies == other.designedForFamilies && this.genderTarget == other.genderTarget && AssetsHelper.valuesEqual(this.cookieId, other.cookieId) && AssetsHelper.valuesEqual(this.testDevices, other.testDevices) && this.mediationVersion == other.mediationVersion && AssetsHelper.valuesEqual(this.adUnitId, other.adUnitId) && this.flags == other.flags;
    }
    
    /**
     * The array holds 21 entries, the 25 fields minus four, so objects that differ only in bundle
     * contents hash alike, which is still consistent with equals.
     */
    @Override
    public final int hashCode() {
        // Hashes the fields equals compares, leaving out versionInfo and the bundles, whose
        // identity hashes do not follow bundlesEqual; primitives are boxed into the array.
        return Arrays.hashCode(new Object[]{this.versionCode, this.timestamp, this.adType, this.keywords, this.testMode, this.orientation, this.manualImpressionsEnabled, this.publisherId, this.contentInfo, this.location, this.sessionId, this.categoryExclusions, this.requestAgent, this.packageName, this.designedForFamilies, this.genderTarget, this.cookieId, this.testDevices, this.mediationVersion, this.adUnitId, this.flags});
    }
    
    /**
     * The flags parameter shadows the field of the same name: nested writeParcelable calls receive
     * the parcel flags, while field 25 writes this.flags.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns a marker that endHeader consumes at the end to close the block, so
        // every field write must stay between the two calls.
        int header = ParcelWriter.beginHeader(dest, 20293);
        // For fixed-size values the header carries the field id and the byte length, 4 for an int
        // and 8 for the long written as field 2.
        ParcelWriter.writeFieldHeader(dest, 1, 4);
        dest.writeInt(this.versionCode);
        ParcelWriter.writeFieldHeader(dest, 2, 8);
        dest.writeLong(this.timestamp);
        // Variable-length fields go through ParcelWriter helpers that take the field id directly
        // instead of a separate writeFieldHeader call.
        ParcelWriter.writeBundle(dest, 3, this.extras);
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(this.adType);
        ParcelWriter.writeList(dest, 5, this.keywords);
        ParcelWriter.writeFieldHeader(dest, 6, 4);
        // Booleans travel as ints: testMode true is written as 1 under id 6, false as 0; fields 8
        // and 18 use the same scheme.
        dest.writeInt(this.testMode ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 7, 4);
        dest.writeInt(this.orientation);
        ParcelWriter.writeFieldHeader(dest, 8, 4);
        dest.writeInt(this.manualImpressionsEnabled ? 1 : 0);
        ParcelWriter.writeString(dest, 9, this.publisherId);
        ParcelWriter.writeParcelable(dest, 10, this.contentInfo, flags);
        ParcelWriter.writeParcelable(dest, 11, this.location, flags);
        ParcelWriter.writeString(dest, 12, this.sessionId);
        ParcelWriter.writeBundle(dest, 13, this.appSettings);
        ParcelWriter.writeBundle(dest, 14, this.customTargeting);
        ParcelWriter.writeList(dest, 15, this.categoryExclusions);
        ParcelWriter.writeString(dest, 16, this.requestAgent);
        ParcelWriter.writeString(dest, 17, this.packageName);
        ParcelWriter.writeFieldHeader(dest, 18, 4);
        dest.writeInt(this.designedForFamilies ? 1 : 0);
        // versionInfo is serialized as field 19 like every other field.
        ParcelWriter.writeParcelable(dest, 19, this.versionInfo, flags);
        ParcelWriter.writeFieldHeader(dest, 20, 4);
        dest.writeInt(this.genderTarget);
        ParcelWriter.writeString(dest, 21, this.cookieId);
        ParcelWriter.writeList(dest, 22, this.testDevices);
        ParcelWriter.writeFieldHeader(dest, 23, 4);
        dest.writeInt(this.mediationVersion);
        ParcelWriter.writeString(dest, 24, this.adUnitId);
        ParcelWriter.writeFieldHeader(dest, 25, 4);
        dest.writeInt(this.flags);
        ParcelWriter.endHeader(dest, header);
    }
    
    static {
        // CREATOR is assigned once, when the class is initialized.
        CREATOR = new ParcelCreator(12);
    }
}
