/*
 * Stateless static wrappers, each forwarding one call to an Android API added in level 26 or
 * later: job constraints, notification channel lookup, receiver registration with flags, and a
 * StrictMode detection. Calling any of them on an older release fails.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

public abstract class AndroidCompat {
   public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
      builder.setRequiresStorageNotLow(required);
   }

   public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
      builder.setRequiresBatteryNotLow(required);
   }

   public static NotificationChannel getOfflineChannel(NotificationManager manager) {
      return manager.getNotificationChannel("offline_notification_channel");
   }

   public static Intent readStickyIntent(Context context, IntentFilter filter) {
      // With a null receiver nothing is registered, and the current sticky Intent matching the
      // filter is returned, or null if there is none.
      Intent intent = context.registerReceiver(null, filter, 4);
      return intent;
   }

   public static void registerExtendedReceiver(Context context, AppReceiver receiver, IntentFilter filter) {
      // The four register methods make the same call with flags value 4 and differ only in the
      // receiver type they accept.
      context.registerReceiver(receiver, filter, 4);
   }

   public static void registerDefaultReceiver(Context context, AppReceiver receiver, IntentFilter filter) {
      context.registerReceiver(receiver, filter, 4);
   }

   public static void registerThrowingReceiver(Context context, AppReceiver receiver, IntentFilter filter) {
      context.registerReceiver(receiver, filter, 4);
   }

   public static void registerHandlerReceiver(Context context, HandlerReceiver receiver, IntentFilter filter) {
      context.registerReceiver(receiver, filter, 4);
   }

   public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
      builder.detectUnbufferedIo();
   }
}
