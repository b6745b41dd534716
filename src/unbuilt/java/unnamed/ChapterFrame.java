/*
 * Models a chapter frame with the id CHAP: a chapter identifier, start and end times, start and
 * end offsets, and nested sub-frames, carried across an Android Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, with the sub-frame count ahead of
 * the sub-frames, so the two must change together. Equality compares every field, including the
 * sub-frames element by element. hashCode leaves the sub-frames out, which still keeps equal
 * frames hashing alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {

  public static final Parcelable.Creator<ChapterFrame> CREATOR =
      new CreatorFactory2(4);

  public final String chapterId;
  public final int startTime;
  public final int endTime;
  public final long startOffset;
  public final long endOffset;
  public final Id3Frame[] subFrames;

  public ChapterFrame(
      String chapterId, int startTime, int endTime, long startOffset, long endOffset,
      Id3Frame[] subFrames) {
    super("CHAP");
    this.chapterId = chapterId;
    this.startTime = startTime;
    this.endTime = endTime;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.subFrames = subFrames;
  }

  public ChapterFrame(Parcel in) {
    super("CHAP");
    chapterId = in.readString();
    startTime = in.readInt();
    endTime = in.readInt();
    startOffset = in.readLong();
    endOffset = in.readLong();
    // The count comes before the sub-frames, matching writeToParcel, so the array can be sized
    // before reading; each sub-frame is read with Id3Frame's class loader.
    int subFrameCount = in.readInt();
    subFrames = new Id3Frame[subFrameCount];
    for (int i = 0; i < subFrameCount; i++) {
      subFrames[i] = in.readParcelable(Id3Frame.class.getClassLoader());
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    ChapterFrame other = (ChapterFrame) obj;
    return startTime == other.startTime
        && endTime == other.endTime
        && startOffset == other.startOffset
        && endOffset == other.endOffset
        && ArrayUtil.equal(chapterId, other.chapterId)
        && Arrays.equals(subFrames, other.subFrames);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + startTime;
    result = 31 * result + endTime;
    // Casting a long to int keeps only its low 32 bits, so offsets that differ only above bit 31
    // hash alike.
    result = 31 * result + (int) startOffset;
    result = 31 * result + (int) endOffset;
    result = 31 * result + (chapterId != null ? chapterId.hashCode() : 0);
    return result;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(chapterId);
    dest.writeInt(startTime);
    dest.writeInt(endTime);
    dest.writeLong(startOffset);
    dest.writeLong(endOffset);
    // The length is written first so the reading constructor knows how many parcelables follow;
    // subFrames must be non-null here.
    dest.writeInt(subFrames.length);
    for (Id3Frame subFrame : subFrames) {
      dest.writeParcelable(subFrame, 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
