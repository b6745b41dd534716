/*
 * Parcelable record of a flag, a label, a code, a byte payload, two string arrays, a verification
 * flag and a timestamp, written as numbered fields inside one length-tracked block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadParcel extends ParcelableBase {

    public final boolean enabled;
    public final String label;
    public final int code;
    public final byte[] payload;
    public final String[] names;
    public final String[] tags;
    public final boolean verified;
    public final long timestamp;

    public static final Parcelable.Creator<PayloadParcel> CREATOR = new CreatorFactory2(28);

    public PayloadParcel(boolean enabled, String label, int code, byte[] payload,
                         String[] names, String[] tags, boolean verified, long timestamp) {
        this.enabled = enabled;
        this.label = label;
        this.code = code;
        this.payload = payload;
        this.names = names;
        this.tags = tags;
        this.verified = verified;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginHeader returns a token that finishHeader needs to close the block, so every field
        // write must sit between these two calls.
        int token = ParcelWriter.beginHeader(out, 20293);
        // Primitive fields get an explicit header with their field number and byte size, 4 for the
        // int-encoded booleans and the code, 8 for the long timestamp; strings and arrays go
        // through helpers that take only the field number. Field numbers 1 to 8 follow declaration
        // order.
        ParcelWriter.writeFieldHeader(out, 1, 4);
        out.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(out, 2, this.label);
        ParcelWriter.writeFieldHeader(out, 3, 4);
        out.writeInt(this.code);
        ParcelWriter.writeByteArray(out, 4, this.payload);
        ParcelWriter.writeStringArray(out, 5, this.names);
        ParcelWriter.writeStringArray(out, 6, this.tags);
        ParcelWriter.writeFieldHeader(out, 7, 4);
        out.writeInt(this.verified ? 1 : 0);
        ParcelWriter.writeFieldHeader(out, 8, 8);
        out.writeLong(this.timestamp);
        ParcelWriter.finishHeader(out, token);
    }
}
