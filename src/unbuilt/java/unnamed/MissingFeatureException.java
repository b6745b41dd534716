/*
 * Unsupported-operation error carrying the absent FeatureInfo; its message is "Missing " plus the
 * feature's toString, or "null".
 */
package unnamed;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final FeatureInfo feature;

    public MissingFeatureException(FeatureInfo fv) {
        this.feature = fv;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
