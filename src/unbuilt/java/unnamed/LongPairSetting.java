/*
 * Holds two Long values kept under map keys 0 and 1; the constructor reads them from the map
 * parsed from the JSON text and leaves both null when parsing gives null, and toMap writes them
 * back.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairSetting extends AssetsHelper {
  public Long first;
  public Long second;

  public LongPairSetting(String json) {
    super(15);
    HashMap fromMap = AssetsHelper.parseMap(json);
    if (fromMap != null) {
      this.first = (Long) fromMap.get(0);
      this.second = (Long) fromMap.get(1);
    }
  }

  @Override
  public final HashMap toMap() {
    HashMap map = new HashMap();
    map.put(0, this.first);
    map.put(1, this.second);
    return map;
  }
}
