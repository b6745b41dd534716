/*
 * Parcelable result holding a status code, a version and a message. writeToParcel writes them as
 * fields 1 to 3 inside an object header. Each int gets a field header with size 4, the string is
 * written by its own helper, and the object header is closed using its start offset.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableBase {
	public static final Parcelable.Creator<ParcelableResult> CREATOR = new TypedParcelCreator(22);
	public final int statusCode;
	public final int version;
	public final String message;

	public ParcelableResult(int statusCode, int version, String message) {
		this.statusCode = statusCode;
		this.version = version;
		this.message = message;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int objectStart = Backup.beginObjectHeader(dest, 20293);
		Backup.writeHeader(dest, 1, 4);
		dest.writeInt(statusCode);
		Backup.writeHeader(dest, 2, 4);
		dest.writeInt(version);
		Backup.writeString(dest, 3, message);
		Backup.finishHeader(dest, objectStart);
	}
}
