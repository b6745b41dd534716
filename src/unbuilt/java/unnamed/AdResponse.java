/*
 * Holds a client version name, two version numbers and two flags, and writes them to an Android
 * Parcel as numbered fields. Every constructor ends in the five-argument one; the shorter ones
 * either fix the major version and snapshot flag or build the name from the numbers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// unnamed.AdResponse
public final class AdResponse extends ParcelableBase {
    public static final Parcelable.Creator<AdResponse> CREATOR = new TypedParcelCreator(17);

    public final String name;
    public final int majorVersion;
    public final int minorVersion;
    public final boolean isSnapshot;
    public final boolean isDebug;

    public AdResponse(int minorVersion, boolean isDebug) {
        this(234310000, minorVersion, true, isDebug);
    }

    public static AdResponse createDefault() {
        return new AdResponse(12451000, 12451000, true, false);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned by beginHeader must be passed to finishHeader to close the
        // block; fields use ids 2 to 6, and the booleans are sent as int 1 or 0.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, name);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(majorVersion);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(minorVersion);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(isSnapshot ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(isDebug ? 1 : 0);
        ParcelWriter.finishHeader(parcel, start);
    }

    public AdResponse(int majorVersion, int minorVersion, boolean isSnapshot, boolean isDebug) {
        // With major 5, minor 3 and isSnapshot true the name becomes afma-sdk-a-v5.3.0; with
        // isSnapshot false it ends in .1 instead.
        this("afma-sdk-a-v" + majorVersion + "." + minorVersion + "." + (isSnapshot ? "0" : "1"), majorVersion, minorVersion, isSnapshot, isDebug);
    }

    public AdResponse(String name, int majorVersion, int minorVersion, boolean isSnapshot, boolean isDebug) {
        this.name = name;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.isSnapshot = isSnapshot;
        this.isDebug = isDebug;
    }
}
