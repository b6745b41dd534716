/*
 * Immutable wrapper holding one Connection reference set at construction.
 */
package unnamed;

/**
 * Holder for Connection.
 */
public final class ValueHolder {
    public final Connection value;

    public ValueHolder(Connection value) {
        this.value = value;
    }
}
