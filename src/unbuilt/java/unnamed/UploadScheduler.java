/*
 * Schedules an upload wake-up after a delay in milliseconds and cancels it again. scheduleUpload
 * first calls cancelUpload to clear any alarm, in-process timer and job, so only one schedule is
 * left. For a short delay it may also arm the in-process timer. On API 24 and later it submits a
 * JobScheduler job, reflectively through scheduleAsPackage when possible; on older versions it
 * sets an inexact repeating alarm. The job id and the pending intent are rebuilt the same way each
 * time, so scheduling and cancelling address the same entries.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Schedules and cancels upload actions/tasks. */
public final class UploadScheduler extends BaseComponent {

    /**
     * Computed once by getJobId and reused afterwards.
     */
    public Integer cachedJobId;

    /**
     * Runs after the superclass constructor, so it reads the config that constructor set; it may
     * be null, and every use checks for that.
     */
    public final AlarmManager alarmManager =
            (AlarmManager) ((ChannelConfig) config).context.getSystemService(Context.ALARM_SERVICE);

    public UploadTimer uploadTimer;

    public UploadScheduler(Validator validator) {
        super(validator);
    }

    /**
     * Cancels the alarm and the job but not the in-process timer, and always returns false.
     */
    @Override
    public final boolean cancelAll() {
        if (alarmManager != null) {
            alarmManager.cancel(getUploadPendingIntent());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            JobScheduler jobScheduler =
                    (JobScheduler) ((ChannelConfig) config).context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                jobScheduler.cancel(getJobId());
            }
        }
        return false;
    }

  public final void scheduleUpload(long upload) {
    ensureInitialized();
    final ChannelConfig config =
            (ChannelConfig) this.config;
    final Context context = config.context;
    // These checks only log; scheduling continues either way.
    if (!ParamSanitizer.isReceiverEnabled(context)) {
      getLogger().debugLogger.log("Receiver not registered/enabled");
    }
    if (!ParamSanitizer.isServiceEnabled(context)) {
      getLogger().debugLogger.log("Service not registered/enabled");
    }
    cancelUpload();

    getLogger().verboseLogger.logValue(upload, "Scheduling upload, millis");

    // Trigger time on the elapsed-realtime clock, used only by the alarm branch; for example,
    // 10,000 elapsed plus an upload delay of 5,000 gives 15,000.
    long elapsedRealtime = SystemClock.elapsedRealtime() + upload;
    // The timer is armed only when the delay is below the minLatencyFlag value, clamped to at
    // least 0, and the timer's scheduledTime is 0; with a flag of 500 and a delay of 200 it is
    // armed, and the job or alarm below is still scheduled.
    if (upload < Math.max(0,
        ((Long)ConfigFlag.minLatencyFlag.get(null)).longValue())
        && getUploadTimer().scheduledTime == 0L) {
      getUploadTimer().schedule(upload);
    }

    if (Build.VERSION.SDK_INT >= 24) {
      ComponentName component = new ComponentName(
          context, "com.google.android.gms.measurement.AppMeasurementJobService");
      int jobId = getJobId();
      PersistableBundle extras = new PersistableBundle();
      extras.putString("action", "com.google.android.gms.measurement.UPLOAD");
      // The deadline is twice the delay, so a delay of 5,000 lets the job run between 5,000 and
      // 10,000 ms.
      JobInfo jobInfo = new JobInfo.Builder(jobId, component)
          .setMinimumLatency(upload)
          .setOverrideDeadline(upload << 1)
          .setExtras(extras)
          .build();
      JobScheduler jobScheduler =
          (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      Method scheduleAsPackage = JobSchedulerCompat.scheduleAsPackageMethod;
      // The reflective path needs the method to be resolved and PermissionCheck to return 0;
      // otherwise the job is scheduled directly.
      if (scheduleAsPackage != null && PermissionCheck.check(context) == 0) {
        JobSchedulerCompat compat = new JobSchedulerCompat(jobScheduler);
        Method myUserId = JobSchedulerCompat.myUserIdMethod;
        int userId;
        // The user id falls back to 0 when the method is missing, returns null, or fails to
        // invoke.
        if (myUserId != null) {
          try {
            Integer id = (Integer) myUserId.invoke(UserHandle.class, null);
            if (id != null) {
              userId = id;
            } else {
              userId = 0;
            }
          } catch (IllegalAccessException | InvocationTargetException e) {
            if (Log.isLoggable("JobSchedulerCompat", Log.ERROR)) {
              Log.e("JobSchedulerCompat", "myUserId invocation illegal", e);
            }
            userId = 0;
          }
        } else {
          userId = 0;
        }
        try {
          scheduleAsPackage.invoke(compat.jobScheduler, jobInfo, "com.google.android.gms", userId,
              "UploadAlarm");
        } catch (IllegalAccessException | InvocationTargetException e) {
          Log.e("UploadAlarm", "error calling scheduleAsPackage", e);
          compat.jobScheduler.schedule(jobInfo);
        }
      } else {
        jobScheduler.schedule(jobInfo);
      }
    } else if (alarmManager != null) {
        alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                elapsedRealtime,
                Math.max(
                        ((Long)ConfigFlag.maxIntervalFlag.get(null)).longValue(),
                        upload),
                getUploadPendingIntent());
    }
  }

    /** Derived from the package name, so it stays the same for one package. */
    public final int getJobId() {
        // Hashes "measurement" plus the package name; the result can be negative.
        if (cachedJobId == null) {
            cachedJobId =
                    ("measurement"
                            + ((ChannelConfig) config).context.getPackageName())
                            .hashCode();
        }
        return cachedJobId;
    }

    /**
     * Built with the same component and action each time, so cancel matches the alarm set in
     * scheduleUpload.
     */
    public final PendingIntent getUploadPendingIntent() {
        final Context context = ((ChannelConfig) config).context;
        final Intent intent =
                new Intent()
                        .setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver")
                        .setAction("com.google.android.gms.measurement.UPLOAD");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.flags);
    }

    public final DelayedHandlerTask getUploadTimer() {
        if (uploadTimer == null) {
            // Created on first use and kept for later calls.
            uploadTimer = new UploadTimer(this, dependencies.memoryCache, 1);
        }
        return uploadTimer;
    }

    /**
     * Unlike cancelAll, this also cancels the in-process timer and logs.
     */
    public final void cancelUpload() {
        ensureInitialized();
        getLogger().verboseLogger.log("Unscheduling upload");
        if (alarmManager != null) {
            alarmManager.cancel(getUploadPendingIntent());
        }
        getUploadTimer().cancel();
        if (Build.VERSION.SDK_INT >= 24) {
            JobScheduler jobScheduler =
                    (JobScheduler) ((ChannelConfig) config).context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                jobScheduler.cancel(getJobId());
            }
        }
    }
}
