/*
 * Holds a shared singleton Encoder; loading the class registers a field descriptor named "clsId".
 */
package unnamed;

public final class NoOpConsumer implements Encoder {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    static {
        FieldDescriptors.of("clsId");
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ErrorHandler.reportNull(obj);
        ValueWriter valueWriter = (ValueWriter) obj2;
        throw null;
    }
}
