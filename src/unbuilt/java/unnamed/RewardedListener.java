package unnamed;

/**
 * Marker interface that adds no members to BasePairOperation.
 */
public interface RewardedListener extends BasePairOperation {
}
