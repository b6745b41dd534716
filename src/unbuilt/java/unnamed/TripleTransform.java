/*
 * Declares a three-argument transform returning one object, extending BasePairOperation.
 */
package unnamed;

public interface TripleTransform extends BasePairOperation {
    Object transform(Object obj, Object obj2, Object obj3);
}
