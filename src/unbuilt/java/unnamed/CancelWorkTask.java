/*
 * Cancels queued work and then reschedules, in one of two modes fixed by the constructor. The UUID
 * constructor cancels a single work id. The no-argument constructor looks up a list of ids for a
 * fixed string and cancels each one. In both modes the cancels run inside one database
 * transaction, and SchedulerHelper.schedule runs only after that transaction has been committed
 * and ended.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class CancelWorkTask extends CancelWorkBase {
    public final WorkManagerContext workManager;

    public final Object target;

    /**
     * Chooses the branch in run: 0 means target holds a UUID, and any other value means target
     * holds a String used for the id lookup.
     */
    public final int kind;

    public CancelWorkTask(WorkManagerContext workManager, UUID uuid) {
        this.kind = 0;
        this.workManager = workManager;
        this.target = uuid;
    }

    public CancelWorkTask(WorkManagerContext workManager) {
        this.kind = 1;
        this.workManager = workManager;
        // Instances built here always have kind 1, so run takes the default branch.
        this.target = "offline_ping_sender_work";
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkManagerContext workManager = this.workManager;
                TransactionalDatabase workDatabase = workManager.workDatabase;
                workDatabase.beginTransaction();
                try {
                    // The UUID is passed to cancel as its string form.
                    cancel(workManager, ((UUID) this.target).toString());
                    workDatabase.setTransactionSuccessful();
                    workDatabase.endTransaction();

                    // Schedulers are driven after the commit, so they read the state with the
                    // cancellations already applied.
                    SchedulerHelper.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
                    return;
                } catch (Throwable th) {
                    // Ending without setTransactionSuccessful discards every cancel made in this
                    // run, and the error is then rethrown.
                    workDatabase.endTransaction();
                    throw th;
                }

            default:
                WorkManagerContext workManager2 = this.workManager;
                WorkDatabase workDatabase2 = workManager2.workDatabase;
                workDatabase2.beginTransaction();
                try {
                    // The lookup result is cast to an ArrayList of id strings; if it is empty,
                    // nothing is cancelled but the transaction still commits and scheduling still
                    // runs.
                    Iterator it = ((ArrayList) workDatabase2.super_().class_((String) this.target)).iterator();
                    while (it.hasNext()) {
                        cancel(workManager2, (String) it.next());
                    }
                    workDatabase2.setTransactionSuccessful();
                    workDatabase2.endTransaction();

                    SchedulerHelper.schedule(workManager2.configuration, workManager2.workDatabase, workManager2.schedulers);
                    return;
                } catch (Throwable th2) {
                    workDatabase2.endTransaction();
                    throw th2;
                }
        }
    }
}
