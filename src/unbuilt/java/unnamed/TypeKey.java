/*
 * Pairs a data Class with a callback that is always NoOpContinuation.INSTANCE.
 */
package unnamed;

public final class TypeKey {

    public final Class dataType;
    public final ResultContinuation2 callback;

    public TypeKey(Class dataType) {
        this.dataType = dataType;
        this.callback = NoOpContinuation.INSTANCE;
    }

}
