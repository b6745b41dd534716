/*
 * Immutable holder of owner, position and callback; the constructor narrows the owner to
 * FeatureMethodCall though the field is a BaseStatusHandler.
 */
package unnamed;

public final class ItemHolder {
    public final BaseStatusHandler owner;
    public final int position;
    public final TaskCallback callback;

    public ItemHolder(FeatureMethodCall owner, int position, TaskCallback callback) {
        this.owner = owner;
        this.position = position;
        this.callback = callback;
    }
}
