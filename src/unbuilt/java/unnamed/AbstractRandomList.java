/*
 * Abstract MutableArrayList that adds RandomAccess and ReadOnlyStrings and declares no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends MutableArrayList implements RandomAccess, ReadOnlyStrings {
}
