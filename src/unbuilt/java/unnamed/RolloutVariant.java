/*
 * Value object naming a rollout and a variant within it, with equality, hashing and text form
 * built from both ids.
 */
package unnamed;

public final class RolloutVariant extends AbstractVariant {
    public final String rolloutId;
    public final String variantId;

    /**
     * Ids are not null-checked; a null id makes equals and hashCode throw NullPointerException.
     */
    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public final boolean equals(Object param) {
        boolean result = true;
        if (param == this) return result;
        if (param instanceof AbstractVariant) {
            RolloutVariant other = (RolloutVariant) param;

            // Equal only when both ids match by String.equals.
            if (this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId)) {
                return result;
            }

            result = false;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Mixes both ids with the multiplier 1000003, so the same two ids in swapped fields
        // usually hash differently.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as RolloutVariant{rolloutId=r1, variantId=v2}.
        StringBuilder builder = new StringBuilder("RolloutVariant{rolloutId=");
        builder.append(this.rolloutId);
        builder.append(", variantId=");
        builder.append(this.variantId);
        builder.append("}");
        return builder.toString();
    }
}
