/*
 * Value object for an ID3 MLLT frame, the MPEG location lookup table: reference spacing in MPEG
 * frames, bytes and milliseconds, plus per-entry byte and millisecond deviation arrays. It is
 * Parcelable, written and read field by field in one fixed order, and compares by value, including
 * array contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MpegLocationLookupTableFrame extends Id3Frame {
    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MpegLocationLookupTableFrame> CREATOR = new CreatorFactory2(9);
    public final int bytesBetweenReference;
    public final int[] bytesDeviations;
    public final int millisecondsBetweenReference;
    public final int[] millisecondsDeviations;
    public final int mpegFramesBetweenReference;

    public MpegLocationLookupTableFrame(int mpegFramesBetweenReference, int bytesBetweenReference, int millisecondsBetweenReference, int[] bytesDeviations, int[] millisecondsDeviations) {
        super("MLLT");
        this.mpegFramesBetweenReference = mpegFramesBetweenReference;
        this.bytesBetweenReference = bytesBetweenReference;
        this.millisecondsBetweenReference = millisecondsBetweenReference;
        this.bytesDeviations = bytesDeviations;
        this.millisecondsDeviations = millisecondsDeviations;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact same class, not instanceof. Arrays are compared with Arrays.equals,
        // so frames with equal contents in distinct arrays count as equal.
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            Class<?> cls2 = MpegLocationLookupTableFrame.class;
            if (cls2 == cls) {
                MpegLocationLookupTableFrame mpegLocationLookupTableFrame = (MpegLocationLookupTableFrame) obj;
                if (this.mpegFramesBetweenReference == mpegLocationLookupTableFrame.mpegFramesBetweenReference && this.bytesBetweenReference == mpegLocationLookupTableFrame.bytesBetweenReference && this.millisecondsBetweenReference == mpegLocationLookupTableFrame.millisecondsBetweenReference && Arrays.equals(this.bytesDeviations, mpegLocationLookupTableFrame.bytesDeviations) && Arrays.equals(this.millisecondsDeviations, mpegLocationLookupTableFrame.millisecondsDeviations)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier hash seeded with 17 (527 is 17*31). For fields 1, 2, 3 the scalar part is
        // ((528*31+2)*31+3)*31 = 15731663 before the array hashes are folded in, wrapping on int
        // overflow.
        int hash = (((this.mpegFramesBetweenReference + 527) * 31 + this.bytesBetweenReference) * 31 + this.millisecondsBetweenReference) * 31;
        int hash2 = (Arrays.hashCode(this.bytesDeviations) + hash) * 31;
        return Arrays.hashCode(this.millisecondsDeviations) + hash2;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order must match the Parcel constructor's reads exactly; each int array carries its
        // own length, so no separate count is written.
        parcel.writeInt(this.mpegFramesBetweenReference);
        parcel.writeInt(this.bytesBetweenReference);
        parcel.writeInt(this.millisecondsBetweenReference);
        parcel.writeIntArray(this.bytesDeviations);
        parcel.writeIntArray(this.millisecondsDeviations);
    }

    public MpegLocationLookupTableFrame(Parcel parcel) {
        super("MLLT");
        this.mpegFramesBetweenReference = parcel.readInt();
        this.bytesBetweenReference = parcel.readInt();
        this.millisecondsBetweenReference = parcel.readInt();
        int[] createIntArray = parcel.createIntArray();
        int defaultValue = ArrayUtil.DEFAULT_VALUE;
        this.bytesDeviations = createIntArray;
        this.millisecondsDeviations = parcel.createIntArray();
    }
}
