/*
 * Runnable that destroys its host's worker when run. Modes 0 and 1 do only that. Any other mode
 * first registers a "/result" handler using LinkBuilder.settingsHelper.
 */
package unnamed;

public final class DeferredTask implements Runnable {
    public final int mode;
    public final TaskHost host;

    public DeferredTask(TaskHost task, int mode) {
        this.mode = mode;
        this.host = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.host.worker.destroy();
                return;
            case 1:
                this.host.worker.destroy();
                return;
            default:
                TaskHost taskHost = this.host;
                taskHost.addHandler("/result", LinkBuilder.settingsHelper);
                taskHost.worker.destroy();
        }
    }
}
