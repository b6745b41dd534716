package unnamed;

import java.util.Collection;

public abstract class CollectionUtil extends AbstractIterables {

    // Size of a collection, or 10 when the iterable is not a collection.
    public static int sizeOf(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
