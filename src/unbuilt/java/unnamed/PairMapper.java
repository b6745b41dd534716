/*
 * Operation that combines two objects into a single result.
 */
package unnamed;

public interface PairMapper extends BasePairOperation {
    Object combine(Object object1, Object object2);
}
