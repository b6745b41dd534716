/*
 * Wraps one Context and uses it for several callbacks: detaching it from a ContextListener,
 * building a DefaultOpenHelper after validating the settings, creating a CodecCapabilityProbe, and
 * reaching the error-only logger of the ChannelConfig obtained for the context. The context is
 * fixed at construction, and the int constructor can swap in the application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AppContextHelper implements Resolver2, ResultCallback2, ObjectSupplier2
{
   public final android.content.Context context;

   public AppContextHelper(Context context, byte unused)
   {
      // Stored as given, without the null check the int constructor applies.
      this.context = context;
   }

   @Override
   public final void onEvent(Object errorCode)
   {
      ((ContextListener)errorCode).detachContext(context);
   }

   @Override
   public final OpenHelper build(CrashLogger gradleSettings)
   {
      // Checks run in the order callback, context, name; the first missing one throws
      // IllegalArgumentException, and an empty name fails just like a null one.
      OpenHelperCallback callback = (OpenHelperCallback)gradleSettings.source;
      if(callback == null)
         throw new IllegalArgumentException("Must set a callback to create the configuration.");
      Context obj = context;
      if(obj == null)
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      String s = (String)gradleSettings.key;
      if(TextUtils.isEmpty(s))
         throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
      return new DefaultOpenHelper(obj, s, callback, true);
   }

   @Override
   public final Object get() {
      Object priorityOrder = MediaExtractorFactory.PRIORITY_ORDER;
      return new CodecCapabilityProbe(context); }

   public final void startLocalService()
   {
      // ensureInitialized runs on the logger before it is used or returned.
      Logger3 j = ChannelConfig.obtain(context, null, null).errorLogOnly;
      ChannelConfig.ensureInitialized(j);
      j.verboseLogger.log("Local AppMeasurementService is starting up");
   }

   public final Logger3 getLocalService()
   {
      Logger3 j = ChannelConfig.obtain(context, null, null).errorLogOnly;
      ChannelConfig.ensureInitialized(j);
      return j;
   }

   public AppContextHelper(Context context1, int branch)
   {
      // Every branch passes the argument through Checks.checkNotNull first; only branch 4 stores a
      // different context.
      switch (branch)
      {
         case 4:
            // keep the application context instead of the given one
            Checks.checkNotNull(context1);
            Context context2 = context1.getApplicationContext();
            Checks.checkNotNull(context2);
            context = context2;
            return;

         default:
            Checks.checkNotNull(context1);
            break;
      }
      context = context1;
   }
}
