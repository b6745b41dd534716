/*
 * Pairs a Factory2 with a caller-given key class; the value class is always DataSourcePair.
 */
package unnamed;

public final class TypedFactory {
    public final Factory2 factory;
    public final Class keyType;
    public final Class valueType;

    public TypedFactory(Class cls, Factory2 factory) {
        this.factory = factory;
        this.keyType = cls;
        this.valueType = DataSourcePair.class;
    }
}
