/*
 * A record of four strings and a timestamp, filled from an integer-keyed map parsed from an entry
 * string and written back under the same keys 0 to 4.
 */
package unnamed;

import java.util.HashMap;

public final class KeyValueRecord extends AssetsHelper {
  public String url;
  public String label;
  public String token;
  public String payload;
  public long timestamp;

  public KeyValueRecord(String entry) {
    super(15);
    // These defaults remain when parsing yields null or a key is absent: empty strings and
    // timestamp -1.
    label = "";
    timestamp = -1;
    url = "";
    token = "";
    payload = "";
    HashMap<Integer, Object> map = AssetsHelper.parseMap(entry);
    if (map != null) {
      label = map.get(0) == null ? "" : (String) map.get(0);
      // Key 1 must hold a Long and keys 0, 2, 3 and 4 must hold Strings, or the casts throw
      // ClassCastException.
      timestamp = map.get(1) != null ? (Long) map.get(1) : -1;
      url = map.get(2) == null ? "" : (String) map.get(2);
      token = map.get(3) == null ? "" : (String) map.get(3);
      payload = map.get(4) != null ? (String) map.get(4) : "";
    }
  }

  @Override
  public final HashMap toMap() {
    HashMap<Integer, Object> map = new HashMap<>();
    map.put(0, label);
    map.put(4, payload);
    map.put(3, token);
    map.put(2, url);
    map.put(1,timestamp);
    return map;
  }
}
