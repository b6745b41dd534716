/*
 * Extends the base pair-operation contract with a single int count accessor.
 */
package unnamed;

public interface CountSource extends BasePairOperation {
    int count();
}
