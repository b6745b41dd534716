/*
 * Two-argument combining function that appends each element it receives to a shared array. A
 * shared counter gives the next free index.
 */
package unnamed;

public final class ElementCollector extends AbstractFunction implements PairMapper {

    public final ElementContainer[] elements;
    public final SerializableInt counter;

    public ElementCollector(ElementContainer[] elements, SerializableInt counter) {
        super(2);
        this.elements = elements;
        this.counter = counter;
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        SuspendMarker marker = (SuspendMarker) p1;
        Element element = (Element) p2;
        // Both arguments are null-checked, though only the element is kept.
        ArgChecks.checkNotNull(marker, "<anonymous parameter 0>");
        ArgChecks.checkNotNull(element, "element");
        ElementContainer[] es = this.elements;
        SerializableInt serializableInt = this.counter;
        // The counter is read and then increased by one: with counter.value 0, the element goes to
        // index 0 and the counter becomes 1. The counter advances before the store, so an index
        // past the array's end throws ArrayIndexOutOfBoundsException with the counter already
        // moved on.
        int i = serializableInt.value;
        serializableInt.value = i + 1;
        es[i] = element;
        return SuspendMarker.INSTANCE;
    }
}
