/*
 * Identity Transformer: apply returns the same ToStringWrapper reference it was given, null
 * included.
 */
package unnamed;

public final class NoOpTransform implements Transformer {

    /** Returns the value unchanged. */
    @Override
    public final ToStringWrapper apply(ToStringWrapper value) {
        return value;
    }
}
