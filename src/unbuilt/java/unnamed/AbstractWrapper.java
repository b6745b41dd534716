/*
 * An abstract subtype of CollectionWrappers that adds no members of its own.
 */
package unnamed;

public abstract class AbstractWrapper extends CollectionWrappers {
}
