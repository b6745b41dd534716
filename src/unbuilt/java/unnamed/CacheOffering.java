/*
 * Parcelable record describing one cache offering, built either directly or by parsing a "gcache"
 * URI, and written to a Parcel as numbered fields through ParcelWriter. The constructor replaces
 * null host, namespace, id and tags with empty values, so those fields are never null after
 * construction. Only timestamp, description and flags stay mutable after construction.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class CacheOffering extends ParcelableBase {
  /**
   * Reading from a Parcel is left to the creator built here; its field ids must match the ones
   * writeToParcel emits.
   */
  public static final Parcelable.Creator<CacheOffering> CREATOR =
      new CreatorFactory2(19);

  public final String host;

  public final String namespace;

  public final String id;

  public final String url;

  public final boolean readOnly;

  public final long expirationMillis;

  public final Bundle tags;

  public long timestamp;

  public String description;

  public int flags;

  public CacheOffering(
      String url,
      long expirationMillis,
      String host,
      String namespace,
      String id,
      Bundle tags,
      boolean readOnly,
      long timestamp,
      String description,
      int flags) {
    this.url = url;
    this.expirationMillis = expirationMillis;
    // Null host, namespace and id become empty strings, and null tags become an empty Bundle, so
    // readers need no null checks on these four fields.
    this.host = host == null ? "" : host;
    this.namespace = namespace == null ? "" : namespace;
    this.id = id == null ? "" : id;
    this.tags = tags == null ? new Bundle() : tags;
    this.readOnly = readOnly;
    this.timestamp = timestamp;
    this.description = description;
    this.flags = flags;
  }

  public static CacheOffering fromUri(Uri uri) {
    try {
      if (!"gcache".equals(uri.getScheme())) {
        return null;
      }

      List<String> parts = uri.getPathSegments();
      if (parts.size() != 2) {
        Logger4.warn("Expected 2 path parts for namespace and id, found :" + parts.size());
        return null;
      }
      String namespace = parts.get(0);
      String id = parts.get(1);

      String host = uri.getHost();
      String url = uri.getQueryParameter("url");
      // Only the exact value "1" counts as read-only; "true" or "yes" give false.
      boolean readOnly = "1".equals(uri.getQueryParameter("read_only"));

      String expiration = uri.getQueryParameter("expiration");
      // A missing expiration means 0; a value such as "abc" throws NumberFormatException, which
      // the catch below turns into null.
      long expirationMillis = expiration == null ? 0 : Long.parseLong(expiration);

      Bundle tags = new Bundle();
      for (String key : uri.getQueryParameterNames()) {
        if (key.startsWith("tag.")) {
          // Strips the four-character "tag." prefix, so "tag.color" is stored under "color".
          tags.putString(key.substring(4), uri.getQueryParameter(key));
        }
      }

      // Parsed offerings always start with timestamp 0, an empty description and flags 0.
      return new CacheOffering(url, expirationMillis, host, namespace, id, tags, readOnly, 0, "", 0);
    } catch (NullPointerException | NumberFormatException e) {
      Logger4.error("Unable to parse Uri into cache offering.", e);
      return null;
    }
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Field ids run from 2 to 11 in a fixed order; finishHeader needs the returned header position
    // to close the object.
    int header = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeString(dest, 2, this.url);
    long expiration = this.expirationMillis;
    // Each primitive gets a header with its byte size: 8 for longs, 4 for ints and booleans.
    ParcelWriter.writeHeader(dest, 3, 8);
    dest.writeLong(expiration);
    ParcelWriter.writeString(dest, 4, this.host);
    ParcelWriter.writeString(dest, 5, this.namespace);
    ParcelWriter.writeString(dest, 6, this.id);
    ParcelWriter.writeBundle(dest, 7, this.tags);
    boolean readOnly = this.readOnly;
    ParcelWriter.writeHeader(dest, 8, 4);
    dest.writeInt(readOnly ? 1 : 0);
    long timestamp = this.timestamp;
    ParcelWriter.writeHeader(dest, 9, 8);
    dest.writeLong(timestamp);
    ParcelWriter.writeString(dest, 10, this.description);
    int itemFlags = this.flags;
    ParcelWriter.writeHeader(dest, 11, 4);
    dest.writeInt(itemFlags);
    ParcelWriter.finishHeader(dest, header);
  }
}
