/*
 * Static helpers that each wrap one Android call: setting media description fields, checking
 * whether a network is validated, reading the work spec id extra and finishing a system job.
 */
package unnamed;

import android.app.job.JobParameters;
import android.media.MediaDescription;
import android.net.NetworkCapabilities;
import android.os.PersistableBundle;

import androidx.work.impl.background.systemjob.SystemJobService;

public abstract class SystemJobHelper {

  public static void applyMediaId(MediaDescription.Builder builder, String id) {
    builder.setMediaId(id);
  }

  public static void applyTitle(MediaDescription.Builder builder, CharSequence title) {
    builder.setTitle(title);
  }

  public static void applyDescription(MediaDescription.Builder builder, CharSequence descr) {
    builder.setDescription(descr);
  }

  public static boolean hasValidatedCapability(NetworkCapabilities capabilities) {
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
  }

  /**
   * Returns null when the extra is absent; hasWorkSpecIdExtra tells that apart from a stored null.
   */
  public static String getWorkSpecId(PersistableBundle bundle) {
    return bundle.getString("EXTRA_WORK_SPEC_ID");
  }

  public static boolean hasWorkSpecIdExtra(PersistableBundle bundle) {
    return bundle.containsKey("EXTRA_WORK_SPEC_ID");
  }

  /**
   * Passing true asks the platform to reschedule the job under its retry policy.
   */
  public static void finishJob(SystemJobService service, JobParameters params) {
    service.jobFinished(params, true);
  }
}
