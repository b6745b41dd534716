/*
 * Holds a thread's name, importance and frame list, and gives equality, hashing and a readable
 * form based on those three fields.
 */
package unnamed;

import java.util.List;

public final class ThreadSnapshot extends ThreadEntry {
    public final String name;
    public final int priority;
    public final List frames;

    public ThreadSnapshot(String name, int importance, List frames) {
        this.name = name;
        this.priority = importance;
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ThreadEntry)) {
            return false;
        } else {
            ThreadSnapshot that = (ThreadSnapshot) other;
            return this.name.equals(that.name)
                    && this.priority == that.priority
                    && this.frames.equals(that.frames);
        }
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003, in the order name, priority,
        // frames, so snapshots that are equal hash equally.
        return (((this.name.hashCode() ^ 1000003) * 1000003)
                ^ this.priority) * 1000003
                ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        // The priority field is printed under the label "importance", which matches the
        // constructor's parameter name.
        return "Thread{name="
                + this.name
                + ", importance="
                + this.priority
                + ", frames="
                + this.frames
                + "}";
    }
}
