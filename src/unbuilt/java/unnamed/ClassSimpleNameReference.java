/*
 * A property reference named classSimpleName whose value is the simple name of the receiver's
 * runtime class; getDelegate returns the reference itself.
 */
package unnamed;

public final class ClassSimpleNameReference extends PropertyReference implements ValueSupplier2 {
    public ClassSimpleNameReference(Object sink) {
        super(sink, ParcelWriter.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final Object getValue() {
        return this.receiver.getClass().getSimpleName();
    }

    @Override
    public final KCallable getDelegate() {
        return this;
    }
}
