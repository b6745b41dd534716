/*
 * An HttpException carrying the parcel's responseId and the integer i, which keeps the parcel
 * itself in source.
 */
package unnamed;

public final class IndexedWrapper extends HttpException {
  public final AdResponseInfoParcelable source;

  public IndexedWrapper(int i, AdResponseInfoParcelable adResponseInfoParcelable) {
    super(adResponseInfoParcelable.responseId, i);
    this.source = adResponseInfoParcelable;
  }
}
