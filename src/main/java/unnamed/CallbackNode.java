/*
 * Holds a task and its executor as one node of a singly linked list, linked through the mutable
 * next field.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CallbackNode {
    public static final CallbackNode EMPTY = new CallbackNode(null, null);
    public final Runnable task;
    public final Executor executor;
    public CallbackNode next;

    public CallbackNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
