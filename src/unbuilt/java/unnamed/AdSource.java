/*
 * Marker interface that adds no members to BasePairOperation.
 */
package unnamed;

public interface AdSource extends BasePairOperation {
}
