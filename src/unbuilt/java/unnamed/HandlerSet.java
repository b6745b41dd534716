/*
 * Exposes a caller-supplied FieldDescriptor2 array as a HandlerContract without copying it.
 */
package unnamed;

public final class HandlerSet implements HandlerContract {

    public final FieldDescriptor2[] handlers;

    public HandlerSet(FieldDescriptor2[] handlers) {
        this.handlers = handlers;
    }
}
