/*
 * Helpers for sizing hash maps and turning a list of key-value pairs into a map, with special
 * handling for zero and one pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Static helpers for building maps from lists of pairs.
 */
public abstract class PairMaps extends MapsSupport {

    /**
     * Returns an initial hash-map capacity able to hold {@code numMappings}
     * mappings.
     */
    public static int mapCapacity(int numMappings) {
        // Negative counts skip every branch and are returned unchanged.
        if (numMappings >= 0) {
            // Counts below 3 get one extra slot, so 2 gives 3.
            if (numMappings < 3) {
                numMappings++;
            } else if (numMappings < 1 << 30) {
                // Larger counts are divided by the 0.75 load factor, and one is added. For 12 this
                // gives 16 + 1 = 17, enough to hold 12 entries without a resize.
                numMappings = (int) (numMappings / 0.75F + 1.0F);
            } else {
                // returns Integer.MAX_VALUE if numMappings is too big
                numMappings = Integer.MAX_VALUE;
            }
        }
        return numMappings;
    }

    @SuppressWarnings("unchecked")
    public static Map pairsToMap(ArrayList pairs) {
        Map result = EmptyMaps.EMPTY_MAP;

        // Zero pairs give EmptyMaps.EMPTY_MAP. One pair gives an immutable singleton map. Two or
        // more give a LinkedHashMap that keeps the list's order.
        switch (pairs.size()) {
            case 0:
                break;
            case 1:
                ThreadLocalState pair = (ThreadLocalState) pairs.get(0);
                CompareUtils.checkNotNull(pair, "pair");

                result = Collections.singletonMap(pair.first, pair.second);

                CompareUtils.checkExpressionNotNull(result, "singletonMap(pair.first, pair.second)");

                break;
            default:
                result = new LinkedHashMap(mapCapacity(pairs.size()));
                // A later pair with a duplicate key overwrites the earlier value but keeps the
                // first occurrence's position in iteration order.
                for (Object v : pairs) {
                    ThreadLocalState currentPair = (ThreadLocalState) v;

                    // Add to new map.
                    result.put(currentPair.first, currentPair.second);
                }
                break;
        }

        return result;
    }
}
