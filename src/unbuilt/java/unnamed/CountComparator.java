/*
 * Comparator that ranks objects by an integer drawn from each through an IntMapper, putting higher
 * values first.
 */
package unnamed;

import java.util.Comparator;
import java.util.regex.Pattern;

public final class CountComparator implements Comparator {
    public final IntMapper counter;

    public CountComparator(IntMapper counter) {
        this.counter = counter;
    }

    // Orders by descending mapped value.
    @Override
    public final int compare(Object obj, Object obj2) {
        Pattern pattern = Regex.PATTERN;
        IntMapper intMapper = this.counter;
        // For mapped values 5 and 3, this gives 3 - 5 = -2, so the object mapped to 5 sorts ahead.
        return intMapper.mapToInt(obj2) - intMapper.mapToInt(obj);
    }
}
