/*
 * Pairs a fixed key and owner with a mutable left, top, right, bottom rectangle.
 */
package unnamed;

public final class FrameSlot {
    public final FragmentBase owner;
    public final int key;

    public int left;
    public int top;
    public int right;
    public int bottom;

    public FrameSlot(int key, FragmentBase owner) {
        this.key = key;
        this.owner = owner;
    }
}
