/*
 * Immutable parcelable snapshot of an app's package details, request identifiers, error list, and
 * test and debug flags. It is written to a Parcel as numbered fields 1 to 9 between a begin and an
 * end marker. The CREATOR rebuilds it from a Parcel, so the field numbers and types written here
 * must match what it reads.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AppInfoParcel extends ParcelableBase {
    public static final Parcelable.Creator<AppInfoParcel> CREATOR = new ParcelCreator(5);
    public final ApplicationInfo applicationInfo;
    public final boolean debug;
    public final String packageName;
    public final PackageInfo packageInfo;
    public final String requestId;
    public final int sdkVersion;
    public final String slotId;
    public final List errors;
    public final boolean testMode;

    public AppInfoParcel(ApplicationInfo applicationInfo, String packageName, PackageInfo packageInfo, String slotId, int sdkVersion, String requestId, List errors, boolean testMode, boolean debug) {
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.slotId = slotId;
        this.sdkVersion = sdkVersion;
        this.requestId = requestId;
        this.errors = errors;
        this.testMode = testMode;
        this.debug = debug;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // end receives the position that begin returned, so every field write must sit between
        // these two calls.
        int start = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.applicationInfo, i);
        ParcelWriter.writeString(parcel, 2, this.packageName);
        ParcelWriter.writeParcelable(parcel, 3, this.packageInfo, i);
        ParcelWriter.writeString(parcel, 4, this.slotId);
        // Primitives are written as a header declaring 4 bytes followed by the raw int; booleans
        // become 1 or 0.
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.sdkVersion);
        ParcelWriter.writeString(parcel, 6, this.requestId);
        ParcelWriter.writeList(parcel, 7, this.errors);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.testMode ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.debug ? 1 : 0);
        ParcelWriter.end(parcel, start);
    }
}
