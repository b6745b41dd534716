/*
 * A parcelable pairing a flag with a binder, written as a headered block with the flag as field 1
 * and the binder as field 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBinder extends ParcelableBase
{
  public static final Parcelable.Creator<ParcelableBinder> CREATOR = new TypedParcelCreator(15);
  public final boolean enabled;
  public final IBinder binder;

  public ParcelableBinder(boolean enabled, IBinder binder)
  {
    this.enabled = enabled;
    this.binder = binder;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    int header = ParcelWriter.beginHeader(parcel, 20293);
    // The boolean is stored as an int, 1 or 0, after a field header giving size 4.
    int enabledValue = enabled ? 1 : 0;
    ParcelWriter.writeFieldHeader(parcel, 1, 4);
    parcel.writeInt(enabledValue);
    ParcelWriter.writeBinder(parcel, 2, binder);
    ParcelWriter.finishHeader(parcel, header);
  }
}
