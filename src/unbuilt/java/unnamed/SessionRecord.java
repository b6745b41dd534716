/*
 * Parcelable record of a session's id, priority, status, start and end times, title, label, level
 * and retry count. writeToParcel writes them inside an object header opened by beginObjectHeader
 * and closed by finishObjectHeader, whose start position lets the header be completed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionRecord extends ParcelableBase {
   public static final Parcelable.Creator<SessionRecord> CREATOR = new CreatorFactory(21);
   public final long endTime;
   public final String label;
   public final int level;
   public final int priority;
   public final int retryCount;
   public final int sessionId;
   public final int status;
   public final long startTime;
   public final String title;

   public SessionRecord(int sessionId, int priority, int status, long startTime, long endTime, String title, String label, int level, int retryCount) {
      this.sessionId = sessionId;
      this.priority = priority;
      this.status = status;
      this.startTime = startTime;
      this.endTime = endTime;
      this.title = title;
      this.label = label;
      this.level = level;
      this.retryCount = retryCount;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int startPos = ParcelWriter.beginObjectHeader(dest, 20293);
      // Each field is tagged with its number from 1 to 9. The second argument matches the byte
      // width of the value written next: 4 for int and 8 for long. Changing a number or the order
      // changes the parcel layout.
      ParcelWriter.writeHeader(dest, 1, 4);
      dest.writeInt(this.sessionId);
      ParcelWriter.writeHeader(dest, 2, 4);
      dest.writeInt(this.priority);
      ParcelWriter.writeHeader(dest, 3, 4);
      dest.writeInt(this.status);
      ParcelWriter.writeHeader(dest, 4, 8);
      dest.writeLong(this.startTime);
      ParcelWriter.writeHeader(dest, 5, 8);
      dest.writeLong(this.endTime);
      // Strings go through writeString, which takes the field number directly instead of a
      // separate header.
      ParcelWriter.writeString(dest, 6, this.title);
      ParcelWriter.writeString(dest, 7, this.label);
      ParcelWriter.writeHeader(dest, 8, 4);
      dest.writeInt(this.level);
      ParcelWriter.writeHeader(dest, 9, 4);
      dest.writeInt(this.retryCount);
      ParcelWriter.finishObjectHeader(dest, startPos);
   }
}
