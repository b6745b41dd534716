/*
 * Routes a boolean result to the TaskOwner: true calls its onSuccess, and false passes it to the
 * static TaskOwner.onFailure.
 */
package unnamed;

public final class ToggleCallback implements BooleanCallback2 {

    public final TaskOwner callback;

    public ToggleCallback(TaskOwner taskOwner) {
        this.callback = taskOwner;
    }

    @Override
    public final void onResult(boolean z) {
        TaskOwner taskOwner = this.callback;
        if (z) {
            taskOwner.onSuccess();
        } else {
            TaskOwner.onFailure(taskOwner);
        }
    }
}
