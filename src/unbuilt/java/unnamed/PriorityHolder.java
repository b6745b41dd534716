/*
 * Holds one immutable int priority, set at construction.
 */
package unnamed;

public final class PriorityHolder extends ResourceUtils {
    public final int priority;

    public PriorityHolder(int i) {
        this.priority = i;
    }
}
