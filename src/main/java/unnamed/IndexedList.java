/*
 * A random-access List that also offers slice, which takes an int index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList slice(int index);
}
