/*
 * Three-field value key whose equality compares the holder, params and label pairwise through
 * AssetsHelper.isEqual, with a hash taken once from the same three fields so hashing stays
 * consistent with equality.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKey2 {
    public final CallbackHolder2 type;
    public final KeyParams params;
    public final String label;
    /**
     * Computed at construction by Arrays.hashCode over the three fields in a fixed order, so
     * hashCode never recomputes it.
     */
    public final int hash;
    public CacheKey2(CallbackHolder2 callbackHolder, KeyParams params, String label) {
        this.type = callbackHolder;
        this.params = params;
        this.label = label;
        this.hash = Arrays.hashCode(new Object[]{callbackHolder, params, label});
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof CacheKey2)) {
            return false;
        }
        CacheKey2 k = (CacheKey2) o;
        if (AssetsHelper.isEqual(this.type, k.type) && AssetsHelper.isEqual(this.params, k.params) && AssetsHelper.isEqual(this.label, k.label)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
