/*
 * VectorPath subtype offering an empty constructor and one copying another instance.
 */
package unnamed;

public final class DefaultRequestOptions extends VectorPath {
    public DefaultRequestOptions() {
    }

    public DefaultRequestOptions(DefaultRequestOptions options) {
        super(options);
    }
}
