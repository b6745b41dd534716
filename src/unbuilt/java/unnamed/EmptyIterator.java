/*
 * Declares a final subclass of EmptyIteratorBase that adds no members.
 */
package unnamed;

public final class EmptyIterator extends EmptyIteratorBase {

}
