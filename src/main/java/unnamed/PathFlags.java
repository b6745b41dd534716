/*
 * Holds two independent boolean flags, closed and smooth, and can copy them with clone.
 */
package unnamed;

/** Mutable clonable pair of flags. */
public final class PathFlags implements Cloneable {
    public boolean closed;
    public boolean smooth;

    @Override
    public final PathFlags clone() {
        // Because the class implements Cloneable, super.clone does not throw here, and the catch
        // exists only for the checked exception.
        try { return (PathFlags) super.clone(); }
        catch (CloneNotSupportedException e) { throw new AssertionError(); }
    }
}
