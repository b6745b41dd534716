/*
 * MessageInfoFactory that asks a fixed array of delegate factories in order; the constructor
 * stores the array it is given without copying it.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
    public final MessageInfoFactory[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    /**
     * The first factory that supports the type wins, so array order sets priority; with no match,
     * or an empty array, it throws UnsupportedOperationException naming the class.
     */
    @Override
    public final RawMessageInfo factoryFor(Class messageType) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return factory.factoryFor(messageType);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(messageType.getName()));
    }

    /**
     * True as soon as any delegate supports the type; false for an empty array.
     */
    @Override
    public final boolean isSupported(Class messageType) {
        MessageInfoFactory[] factories = this.factories;
        int length = factories.length;
        for (int i = 0; i < length; i++) {
            if (factories[i].isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
