/*
 * Abstract yes-or-no test that subclasses answer through isSatisfied.
 */
package unnamed;

public abstract class BooleanCondition {
    public abstract boolean isSatisfied();
}
