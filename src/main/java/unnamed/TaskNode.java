/*
 * Singly linked node pairing a runnable with an executor; EMPTY_NODE holds null for both, and next
 * is the only field that can change.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskNode {
    public static final TaskNode EMPTY_NODE = new TaskNode((Runnable)null, (Executor)null);
    public final Runnable runnable;
    public final Executor executor;
    public TaskNode next;

    public TaskNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
