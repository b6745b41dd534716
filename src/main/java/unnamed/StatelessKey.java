/*
 * Key with no state: every StatelessKey equals every other and all hash to 0, so INSTANCE can
 * stand for any.
 */
package unnamed;

public final class StatelessKey {
    public static final StatelessKey INSTANCE = new StatelessKey();

    @Override
    public final boolean equals(Object other) {
        return this == other || other != null && StatelessKey.class == other.getClass();
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
