/*
 * Carries extras, service info, application and package info, keys, names and flags through a
 * Parcel as a tagged record. writeToParcel writes each field with its own numeric id between
 * beginHeader and finishHeader. Ids 1 to 7 and 9 to 13 are used and 8 is not, so a new field must
 * not take a number the reading side already expects. CREATOR is a TypedParcelCreator built with
 * 8.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Application and package info, suitable for parcelling.
 */
public final class ParcelableAppInfo extends ParcelableBase {
   public final AdResponse serviceInfo;
   public static final Parcelable.Creator<ParcelableAppInfo> CREATOR = new TypedParcelCreator(8);
   public final Bundle extras;
   public final String id;
   public final ApplicationInfo appInfo;
   public final List keys;
   public final PackageInfo packageInfo;
   public final String name;
   public final String version;
   /**
    * config and tag are the only fields that can change after construction.
    */
   public AdConfig config;
   public String tag;
   public final boolean enabled;
   public final boolean active;

   public ParcelableAppInfo( Bundle extras, AdResponse serviceInfo, ApplicationInfo appInfo, String id, List keys, PackageInfo packageInfo, String name, String version, AdConfig config, String tag, boolean enabled, boolean active) {
      this.extras = extras;
      this.serviceInfo = serviceInfo;
      this.id = id;
      this.appInfo = appInfo;
      this.keys = keys;
      this.packageInfo = packageInfo;
      this.name = name;
      this.version = version;
      this.config = config;
      this.tag = tag;
      this.enabled = enabled;
      this.active = active;
   }

   @Override
   public final void writeToParcel( Parcel parcel, int flags) {
      // finishHeader needs the start position that beginHeader returns to close the record, so
      // that call must come last.
      int headerStart = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeBundle(parcel, 1, this.extras);
      ParcelWriter.writeParcelable(parcel, 2, this.serviceInfo, flags);
      ParcelWriter.writeParcelable(parcel, 3, this.appInfo, flags);
      ParcelWriter.writeString(parcel, 4, this.id);
      ParcelWriter.writeList(parcel, 5, this.keys);
      ParcelWriter.writeParcelable(parcel, 6, this.packageInfo, flags);
      ParcelWriter.writeString(parcel, 7, this.name);
      ParcelWriter.writeString(parcel, 9, this.version);
      ParcelWriter.writeParcelable(parcel, 10, this.config, flags);
      ParcelWriter.writeString(parcel, 11, this.tag);
      // Booleans are written by hand: a size header of 4 bytes under ids 12 and 13, then an int,
      // e.g. enabled true writes 1 and false writes 0.
      ParcelWriter.writeSizeHeader(parcel, 12, 4);
      parcel.writeInt(this.enabled ? 1 : 0);
      ParcelWriter.writeSizeHeader(parcel, 13, 4);
      parcel.writeInt(this.active ? 1 : 0);
      ParcelWriter.finishHeader(parcel, headerStart);
   }

}
