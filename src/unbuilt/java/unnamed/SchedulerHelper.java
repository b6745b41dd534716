/*
 * Hands pending work records to a list of schedulers. In one database transaction it selects
 * eligible work up to a limit, stamps each record as scheduled with the current time and reads the
 * work already scheduled. Only after the transaction ends does it call the schedulers: eligible
 * ones receive the newly marked work, and the others receive the scheduled set.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SchedulerHelper {
   public static final String TAG;

   public static void scheduleWork(SchedulerConfig config, WorkDatabase database, List schedulers) {
      // A null or empty scheduler list returns before the database is touched.
      if (schedulers != null) {
         if (schedulers.size() != 0) {
            AdRequest2 dao = database.workSpecDao();
            database.beginTransaction();

            ArrayList eligible;
            ArrayList scheduled;
            try {
               int sdkInt = Build.VERSION.SDK_INT;
               int maxLimit = config.maxSchedulerLimit;
               int limit;
               // On API level 23 only half the configured limit is used, by integer division; for
               // example, a limit of 21 becomes 10.
               if (sdkInt == 23) {
                  limit = maxLimit / 2;
               } else {
                  limit = maxLimit;
               }

               eligible = dao.getEligibleWork(limit);
               scheduled = dao.getScheduledWork();
               if (eligible.size() > 0) {
                  long now = System.currentTimeMillis();
                  Iterator iterator = eligible.iterator();

                  while(iterator.hasNext()) {
                     WorkSpecEntry spec = (WorkSpecEntry)iterator.next();
                     // All eligible records share one timestamp, taken before the loop.
                     dao.markScheduled(spec.id, now);
                  }
               }

               database.setTransactionSuccessful();
            } finally {
               // Runs even when a query throws, so the transaction is always closed; if
               // setTransactionSuccessful was not reached, its changes are not committed.
               database.endTransaction();
            }

            // Schedulers are called outside the transaction, after the marks are written.
            if (eligible.size() > 0) {
               WorkSpecEntry[] eligibleArray = (WorkSpecEntry[])eligible.toArray(new WorkSpecEntry[eligible.size()]);
               Iterator iterator = schedulers.iterator();

               while(iterator.hasNext()) {
                  WorkScheduler scheduler = (WorkScheduler)iterator.next();
                  if (scheduler.isSchedulerEligible()) {
                     scheduler.schedule(eligibleArray);
                  }
               }
            }

            if (scheduled.size() > 0) {
               WorkSpecEntry[] scheduledArray = (WorkSpecEntry[])scheduled.toArray(new WorkSpecEntry[scheduled.size()]);
               Iterator iterator = schedulers.iterator();

               while(iterator.hasNext()) {
                  WorkScheduler scheduler = (WorkScheduler)iterator.next();
                  // The scheduled set goes only to schedulers that return false from
                  // isSchedulerEligible, the complement of the group above.
                  if (!scheduler.isSchedulerEligible()) {
                     scheduler.schedule(scheduledArray);
                  }
               }
            }

         }
      }
   }

   static {
      TAG = WorkLogger.createTag("Schedulers");
   }
}
