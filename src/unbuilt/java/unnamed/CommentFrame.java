/*
 * Immutable ID3 comment frame with id "COMM" that holds a language, a description and a text. It
 * has value equality and hashing over all three strings, and it round-trips through a Parcel:
 * writeToParcel writes the strings and the Parcel constructor reads them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends Id3Frame {
    public static final Parcelable.Creator<CommentFrame> CREATOR = new CreatorFactory2(6);
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String language2, String description2, String text2) {
        super("COMM");
        language = language2;
        description = description2;
        text = text2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so an equal-looking frame of any other class is never
        // equal.
        if (CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame other = (CommentFrame) obj;
        // All three strings must match, and each pair is compared with ArrayUtil.areEqual.
        if (!ArrayUtil.areEqual(description, other.description) || !ArrayUtil.areEqual(language, other.language) || !ArrayUtil.areEqual(text, other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String language2 = language;
        int i = 0;
        // Hash with multiplier 31 and seed 527, where a null field adds 0. With all fields null
        // the result is (0+527)*31 = 16337, then 16337*31 = 506447, then +0 = 506447.
        int result = ((language2 != null ? language2.hashCode() : 0) + 527) * 31;
        String str = description;
        int hashCode = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = text;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // The text field is left out, so two frames that differ only in text print the same.
        String str = id;
        String str2 = language;
        String str3 = description;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(": language=");
        sb.append(str2);
        sb.append(", description=");
        sb.append(str3);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Same order as read by the Parcel constructor.
        dest.writeString(language);
        dest.writeString(description);
        dest.writeString(text);
    }

    /**
     * Reads language, description and text in writeToParcel's order. Changing the order on only
     * one side would move values into the wrong fields after a round trip.
     */
    public CommentFrame(Parcel in) {
        super("COMM");
        language = in.readString();
        String strictMode = in.readString();
        int i = ArrayUtil.NO_INDEX;
        description = strictMode;
        text = in.readString();
    }
}
