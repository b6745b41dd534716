/*
 * Wraps a key so that equality and hashing depend only on that key. The two flags and the cache
 * are ignored, so wrappers with equal keys match even when their state differs.
 */
package unnamed;

public final class KeyWrapper {
    public boolean first;
    public boolean second;
    public final Object key;
    public KeyCache cache;

    public KeyWrapper(Object object) {
        this.key = object;
        this.cache = new KeyCache();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || KeyWrapper.class != object.getClass()) {
            return false;
        }
        return this.key.equals(((KeyWrapper) object).key);
    }

    @Override
    public final int hashCode() {
        // The key must be non-null, since both hashCode and equals call it directly.
        return this.key.hashCode();
    }
}
