/*
 * Holds two parallel arrays of length count, values and FocusCallback entries, both starting with
 * nulls.
 */
package unnamed;

public final class ObjectArrayHolder {
    public final Object[] values;
    public final FocusCallback[] entries;

    public ObjectArrayHolder(int count, ExecutionContext ctx) {
        this.values = new Object[count];
        this.entries = new FocusCallback[count];
    }
}
