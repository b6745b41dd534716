/*
 * Mutable record of a named task's running and done flags, start time and an attached
 * LayoutSnapshot, all starting cleared.
 */
package unnamed;

public final class TaskState {
    public String name;
    public boolean running = false;
    public boolean done = false;
    public long startTime = 0;

    public LayoutSnapshot event = null;
}
