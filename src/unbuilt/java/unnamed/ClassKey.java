/*
 * Value key pairing a type with a qualifier class, fit for hash maps through matching equals and
 * hashCode; unqualified keys carry a marker qualifier and print as just the type name.
 */
package unnamed;

/**
 * Type key paired with the qualifier annotation class it was registered under.
 */
public final class ClassKey {
    public final Class qualifier;
    public final Class type;

    public ClassKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison rather than instanceof, so only ClassKey instances can ever
        // compare equal.
        if (o == null || ClassKey.class != o.getClass()) {
            return false;
        }
        final ClassKey other = (ClassKey) o;
        return this.type.equals(other.type) && this.qualifier.equals(other.qualifier);
    }

    /**
     * Keys made here all share the marker qualifier, so two calls with the same class give equal
     * keys.
     */
    public static ClassKey of(Class clazz) {
        return new ClassKey(UnqualifiedMarker.class, clazz);
    }

    @Override
    public final int hashCode() {
        // Uses both fields that equals compares, so equal keys always hash alike; e.g. type hash 5
        // and qualifier hash 2 give 31*5+2 = 157.
        return 31 * this.type.hashCode() + this.qualifier.hashCode();
    }

    @Override
    public final String toString() {
        Class qualifier = this.qualifier;
        Class types = this.type;
        // Identity check on the marker, giving e.g. "java.lang.String" for an unqualified key and
        // "@Q java.lang.String" for one qualified by Q.
        if (qualifier == UnqualifiedMarker.class) {
            return types.getName();
        } else {
            return "@" + qualifier.getName() + " " + types.getName();
        }
    }
}
