/*
 * Serializable holder of a context's elements; Java serialization replaces it on read with the
 * context rebuilt from those elements.
 */
package unnamed;

import java.io.Serializable;

public final class ChainHolder implements Serializable {
    public final CoroutineContext[] steps;

    public ChainHolder(CoroutineContext[] steps) {
        this.steps = steps;
    }

    // Rebuilds the combined context from its elements after deserialization.
    private final Object readResolve() {
        // Folding starts from the empty context, so steps [A, B] yield
        // EmptyContext.plus(A).plus(B), and an empty array deserializes as the empty context
        // itself.
        CoroutineContext result = EmptyContext.INSTANCE;
        for (CoroutineContext element : this.steps) {
            result = result.plus(element);
        }
        return result;
    }
}
