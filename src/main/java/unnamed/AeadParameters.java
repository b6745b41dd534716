/*
 * Abstract subclass of BooleanCondition that adds no fields or behaviour of its own.
 */
package unnamed;

public abstract class AeadParameters extends BooleanCondition {
    public AeadParameters() {
    }
}
