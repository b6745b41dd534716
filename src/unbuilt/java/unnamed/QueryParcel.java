/*
 * Immutable holder of a label, a publisher id, a search request and an ad request parcel, written
 * to a Parcel as numbered fields 1 to 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class QueryParcel extends ParcelableBase {
  public static final Parcelable.Creator<QueryParcel> CREATOR = new TypedParcelCreator(16);
  
  public final String label;
  
  public final SearchRequest extras;
  
  public final String publisherId;
  
  public final AdRequestParcel location;
  
  public QueryParcel(String label, String publisherId, SearchRequest extras, AdRequestParcel location) {
    this.label = label;
    this.publisherId = publisherId;
    this.extras = extras;
    this.location = location;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The header is opened first and closed last with its returned position, so all four fields
    // sit inside it and are told apart by their numbers 1 to 4.
    int i = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, this.label);
    ParcelWriter.writeString(parcel, 2, this.publisherId);
    ParcelWriter.writeParcelable(parcel, 3, this.extras, flags);
    ParcelWriter.writeParcelable(parcel, 4, this.location, flags);
    ParcelWriter.finishHeader(parcel, i);
  }
}
