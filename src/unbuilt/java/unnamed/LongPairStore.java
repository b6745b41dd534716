/*
 * Stores two long values that round-trip through AssetsHelper's map form under the integer keys 0
 * and 1.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairStore extends AssetsHelper {
    /**
     * -1 means unset. Both fields keep it when parse returns null.
     */
    public long first = -1;
    public long second = -1;

    public LongPairStore(String input) {
        super(15);
        HashMap<Object, Object> map = AssetsHelper.parse(input);
        if (map != null) {
            this.first = ((Long) map.get(0)).longValue();
            this.second = ((Long) map.get(1)).longValue();
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap out = new HashMap();
        out.put(0, Long.valueOf(this.first));
        out.put(1, Long.valueOf(this.second));
        return out;
    }
}
