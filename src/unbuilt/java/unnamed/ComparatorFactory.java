/*
 * Sorts by the key that ConstExtractor.INSTANCE extracts, ordered with SortKeyComparator.LONG_ASC.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorFactory {
    public static Comparator comparator() {
        return Comparator.comparing(ConstExtractor.INSTANCE, SortKeyComparator.LONG_ASC);
    }
}
