/*
 * Five nullable Long slots, keys 0 to 4, read from a map that AssetsHelper parses from a string
 * and written back out by toMap.
 */
package unnamed;

import java.util.HashMap;

public final class LongValues extends AssetsHelper {

    public Long value0;
    public Long value1;
    public Long value2;
    public Long value3;
    public Long value4;

    public LongValues(String str) {
        super(15);
        HashMap hashMap = AssetsHelper.parseMap(str);
        // A null map leaves all five fields null. A missing key also yields null. Lookups use
        // Integer keys, and a non-Long value throws ClassCastException.
        if (hashMap != null) {
            this.value0 = (Long) hashMap.get(0);
            this.value1 = (Long) hashMap.get(1);
            this.value2 = (Long) hashMap.get(2);
            this.value3 = (Long) hashMap.get(3);
            this.value4 = (Long) hashMap.get(4);
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        // Null fields are still put, so the returned map always has five entries with keys 0 to 4.
        hashMap.put(0, this.value0);
        hashMap.put(1, this.value1);
        hashMap.put(2, this.value2);
        hashMap.put(3, this.value3);
        hashMap.put(4, this.value4);
        return hashMap;
    }
}
