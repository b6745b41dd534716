/*
 * Abstract list base that combines MutableArrayList with ReadOnlyStrings and the RandomAccess
 * marker for indexed access.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase2 extends MutableArrayList implements ReadOnlyStrings, RandomAccess {
}
