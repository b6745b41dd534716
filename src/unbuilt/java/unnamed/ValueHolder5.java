/*
 * Holds one PrimitiveFactoryRegistry in a final field assigned at construction.
 */
package unnamed;

public final class ValueHolder5 {
    public final PrimitiveFactoryRegistry value;

    public ValueHolder5(final PrimitiveFactoryRegistry primitiveFactoryRegistry) {
        this.value = primitiveFactoryRegistry;
    }
}
