/*
 * Singleton whose get returns the Database read from the value field of a dq0 built with a
 * DatabaseFactory.
 */
package unnamed;

public final class LazyDatabaseProvider implements aq0 {
    public static final LazyDatabaseProvider INSTANCE = new LazyDatabaseProvider();
    public final dq0 lazy = new dq0(new DatabaseFactory());

    public LazyDatabaseProvider() {
    }

    @Override
    public final Object get() {
        return (Database) this.lazy.value;
    }
}
