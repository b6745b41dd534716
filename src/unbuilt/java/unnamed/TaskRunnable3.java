/*
 * Runnable that makes a SoundPlayer play, either straight away or after moving to the player's
 * executor.
 */
package unnamed;

public final class TaskRunnable3 implements Runnable {
    public final SoundPlayer owner;
    public final int taskType;

    public TaskRunnable3(SoundPlayer soundPlayer, int type) {
        this.taskType = type;
        this.owner = soundPlayer;
    }

 @Override
    public final void run() {

     // Type 0 schedules a type 2 copy on owner.executor; that copy takes the default branch and
     // calls play on the executor. Type 1, type 2 and any other type call play on the current
     // thread.
     switch (taskType) {
            case 0:
                owner.executor.execute(new TaskRunnable3(owner, 2));
                return;

            case 1:
                owner.play();
                return;

            default:
                owner.play();
            }

    }
}
