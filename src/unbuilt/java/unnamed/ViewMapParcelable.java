/*
 * Carries a View and a Map between processes as binder objects. The constructor unwraps each from
 * its IBinder through ObjectWrapperUtil, and writeToParcel wraps each again and writes it as a
 * binder under ids 1 and 2. Records are bracketed by beginHeader and finishHeader.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;

public final class ViewMapParcelable extends ParcelableBase {
   public static final Parcelable.Creator<ViewMapParcelable> CREATOR = new TypedParcelCreator(3);
   public final View view;
   public final Map viewMap;

   /**
    * The casts need the binders to wrap a View and a Map; other contents throw ClassCastException.
    */
   public ViewMapParcelable( IBinder viewBinder, IBinder mapBinder) {
      this.view = (View)ObjectWrapperUtil.unwrap(ObjectWrapperUtil.fromBinder(viewBinder));
      this.viewMap = (Map)ObjectWrapperUtil.unwrap(ObjectWrapperUtil.fromBinder(mapBinder));
   }

   @Override
   public final void writeToParcel( Parcel parcel, int flags) {
      int headerStart = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeBinder(parcel, 1, new ObjectWrapperUtil(this.view));
      ParcelWriter.writeBinder(parcel, 2, new ObjectWrapperUtil(this.viewMap));
      ParcelWriter.finishHeader(parcel, headerStart);
   }
}
