/*
 * Abstract list base that combines MutableArrayList with the RandomAccess marker and
 * ReadOnlyStrings, adding no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends MutableArrayList implements RandomAccess, ReadOnlyStrings
{
}
