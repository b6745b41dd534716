/*
 * Contract for a predicate that accepts or rejects an integer node id.
 */
package unnamed;

public interface IndexFilter {
    boolean matchesIndex(int nodeId);
}
