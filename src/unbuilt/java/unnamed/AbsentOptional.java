/*
 * Singleton empty case of BaseOptional. transform ignores the mapper and returns the same
 * instance, and equality is by identity.
 */
package unnamed;

public final class AbsentOptional extends BaseOptional {
    public static final AbsentOptional INSTANCE;

    static {
        AbsentOptional absentOptional = new AbsentOptional();
        INSTANCE = absentOptional;
    }

    @Override
    public final boolean equals(Object o) {
        return o == this;
    }

    @Override
    public final BaseOptional transform(Mapper mapper) {
        return INSTANCE;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with identity equality for the single instance.
        return 2040732332;
    }

    @Override
    public final Object orEmpty() {
        return "";
    }

    @Override
    public final String toString() {
        return "Optional.absent()";
    }
}
