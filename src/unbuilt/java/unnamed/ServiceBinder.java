/*
 * Manages one service binding and fans its connection events out to registered listeners. bind
 * starts the attempt under a relaxed StrictMode policy and, on success, posts a delayed timeout
 * message keyed by the ConnectionKey. Either connection callback cancels that message, records the
 * binder and component, notifies every listener and sets the state, all under the shared
 * connectionStatus lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ServiceBinder implements ServiceConnection {

   public final GoogleApiManager connectionParams;

   public final ConnectionKey callback;

   // whether the last bind attempt succeeded
   public boolean bound;

   // connections notified of connect and disconnect events
   public final HashMap listeners;

   // 1 = connected, 2 = disconnected, 3 = connecting
   public int connectionState;

   public IBinder binder;
   public ComponentName componentName;

   public ServiceBinder(GoogleApiManager connectionParams, ConnectionKey key) {
      this.connectionParams = connectionParams;
      callback = key;
      listeners = new HashMap();
      // Starts disconnected until bind is called.
      connectionState = 2;
   }

   public final void bind(String str, Executor executor) {
      StrictMode.VmPolicy beforePolicy;

      // Marked connecting before the attempt; only a failed bind sets it back here.
      connectionState = 3;

      beforePolicy = StrictMode.getVmPolicy();

      int api = Build.VERSION.SDK_INT;
      // On API 31 and up, unsafe intent launches are permitted just for this bind; the finally
      // block restores the saved policy even if binding throws.
      if (api >= 31) {
         final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(beforePolicy);
         builder.permitUnsafeIntentLaunch();
         final StrictMode.VmPolicy build = builder.build();
         StrictMode.setVmPolicy(build);
      }

      try {
         GoogleApiManager guarded = connectionParams;

         bound = guarded.availability.bindServiceSafely(
                 guarded.applicationContext,
                 str,
                 callback.notify(guarded.applicationContext),
                 this,
                 4225,
                 executor);

         // The message uses what 1 and the key as its object, matching the removeMessages calls in
         // both callbacks.
         if (bound) {
            // schedule the timeout message for this connection
            Message intent = connectionParams.handler.obtainMessage(1,
                    callback);

            connectionParams.handler.sendMessageDelayed(intent,
                    connectionParams.timeoutMs);
         } else {
            connectionState = 2;
            // A failed bind is still unbound, and any IllegalArgumentException from that is
            // ignored.
            try {
               guarded = connectionParams;
               guarded.availability.unbindSafely(guarded.applicationContext, this);
            } catch (IllegalArgumentException illegal) {
               // ignored
            }

         }
      } finally {
         StrictMode.setVmPolicy(beforePolicy);
      }

   }

   @Override
   public final void onBindingDied(ComponentName name) {
      // A dead binding is handled exactly like a disconnect.
      onServiceDisconnected(name);
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) {
      synchronized (connectionParams.connectionStatus) {
         connectionParams.handler.removeMessages(1, callback);
         this.binder = service;
         componentName = name;
         Iterator iterator = listeners.values().iterator();
         do {
            if (!iterator.hasNext()) break;
            ((ServiceConnection) iterator.next()).onServiceConnected(name, service);
         } while (true);
         // State becomes connected only after every listener has been told.
         connectionState = 1;
      }
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      synchronized (connectionParams.connectionStatus) {
         connectionParams.handler.removeMessages(1, callback);
         // The binder is cleared, but the component name is kept as the last one reported.
         binder = null;
         componentName = name;
         Iterator iterator = listeners.values().iterator();
         do {
            if (!iterator.hasNext()) break;
            ((ServiceConnection) iterator.next()).onServiceDisconnected(name);
         } while (true);
         connectionState = 2;
      }
   }
}
