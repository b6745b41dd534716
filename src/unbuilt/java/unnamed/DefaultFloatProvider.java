/*
 * FloatProviderBase subclass whose getFloat always returns zero; the transition holder goes to the
 * base.
 */
package unnamed;

public final class DefaultFloatProvider extends FloatProviderBase {
    public DefaultFloatProvider(ViewTransitionHolder viewTransitionHolder) {
        super(viewTransitionHolder);
    }

    @Override
    public final float getFloat() {
        return 0.0f;
    }
}
