/*
 * Future that completes with null for any value set and throws NullPointerException on
 * setException.
 */
package unnamed;

public final class NullThrowingHandler extends Future2 {
    @Override
    public final boolean set(Object value) {
        return super.set(null);
    }

    @Override
    public final boolean setException(Throwable throwable) {
        throw new NullPointerException();
    }
}
