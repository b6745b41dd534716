/*
 * Immutable parcelable record of a start and end time, an enabled flag, four strings and an extras
 * bundle. writeToParcel writes one header-delimited block through ParcelWriter. Inside the block,
 * each field carries a tag from 1 to 8 in declaration order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class StateParcel extends ParcelableBase {
  public final long startTime;

  public final long endTime;

  public final boolean enabled;
  public final String name;
  public final String label;
  public final String url;

  public final Bundle extras;
  public final String token;

  public StateParcel(final long startTime, final long endTime, final boolean enabled, final String name, final String label, final String url, final Bundle extras, final String token) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.enabled = enabled;
    this.name = name;
    this.label = label;
    this.url = url;
    this.extras = extras;
    this.token = token;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The value returned here is passed to finishHeader at the end to close the block, so every
    // field write must come between the two calls.
    final int beginHeader = ParcelWriter.beginHeader(dest, 20293);
    // Primitive fields write their tag and byte size first, 8 for a long and 4 for an int. The
    // boolean goes out as the int 1 or 0.
    ParcelWriter.writeHeader(dest, 1, 8);
    dest.writeLong(startTime);
    ParcelWriter.writeHeader(dest, 2, 8);
    dest.writeLong(endTime);
    ParcelWriter.writeHeader(dest, 3, 4);
    dest.writeInt(enabled ? 1 : 0);
    ParcelWriter.writeString(dest, 4, name);
    ParcelWriter.writeString(dest, 5, label);
    ParcelWriter.writeString(dest, 6, url);
    ParcelWriter.writeBundle(dest, 7, extras);
    ParcelWriter.writeString(dest, 8, token);
    ParcelWriter.finishHeader(dest, beginHeader);
  }

  public static final Parcelable.Creator<StateParcel> CREATOR = new TypedParcelCreator(20);
}
