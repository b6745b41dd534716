/*
 * Runs as a named thread at the lowest priority and then sleeps on its own monitor forever, ending
 * only when it is interrupted.
 */
package unnamed;

public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup currentThreadGroup) {
        super(currentThreadGroup, "GmsDynamite");
    }

    @Override // java.lang.Thread
    public final void run() {
        // Android treats 19 as the lowest thread priority.
        android.os.Process.setThreadPriority(19);
        // Keeps the thread parked until it is interrupted.
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
