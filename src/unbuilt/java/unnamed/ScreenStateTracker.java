/*
 * Bundles several independent behaviours whose untyped fields take a different shape in each
 * constructor; each method casts them to the shape it needs, so it works only on an instance built
 * by the matching constructor. With the Context constructor, onRelease sends one request and
 * disconnect then tears the connection down. register and unregister manage a screen-state
 * receiver, and registerSavedStateProvider and enableAutoRecreate keep saved-state bookkeeping.
 * The count constructor backs computeStateChanges.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ScreenStateTracker implements ScrollListener, Callback {
   public boolean flagEnabled;
   public boolean receiverRegistered;
   public Object callbacks;
   /**
    * A lock object, an int[] of change codes, or null at construction; register replaces it with a
    * Context and enableAutoRecreate with a RestorationRecord.
    */
   public Object context;
   public final Object client;

    public ScreenStateTracker(Context context, Looper looper, ClientInfo clientInfo) {
        this.context = new Object();
        this.receiverRegistered = false;
        this.flagEnabled = false;
        this.callbacks = clientInfo;
        this.client = new ConnectionListener(12800000, this, this, context, looper);
    }

    public synchronized void register(Context context) {
        if (receiverRegistered) return;

        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;

        ConfigManager.init((Context) this.context);
        FlagRegistry registry = FlagRegistry.instance;
        // Unboxing throws NullPointerException if the registry holds no value for this flag.
        boolean useNewPath = (Boolean) registry.values.get(ConfigManager.SCREEN_STATE_FLAG);
        this.flagEnabled = useNewPath;

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");

        boolean useDefaultReceiver = (Boolean) registry.values.get(ConfigManager.USE_DEFAULT_RECEIVER);

        // Below API 33, or with the flag off, the plain registerReceiver path is used; only API 33
        // and later with the flag on go through AndroidCompat.
        if (!useDefaultReceiver || Build.VERSION.SDK_INT < 33) {
            ((Context) this.context).registerReceiver((ReceiverDispatch) this.client, filter);
        } else {
            AndroidCompat.registerDefaultReceiver((Context) this.context, (ReceiverDispatch) this.client, filter);
        }

        this.receiverRegistered = true;
    }

    public void disconnect() {
        // Shares the lock with onRelease, which calls this while already holding it; Java monitors
        // are reentrant, so the nesting does not block.
        synchronized(this.context) {
            if (((ConnectionListener)this.client).isConnecting() || ((ConnectionListener)this.client).isConnected()) {
                ((ConnectionListener)this.client).disconnect();
            }

            Binder.flushPendingCommands();
        }
    }

   public int[] computeStateChanges() {
        synchronized(this) {
            // Acts only when armed, with registered true and enabled false, and disarms itself
            // afterwards, so a second call returns null until the flags are reset.
            if (receiverRegistered && !flagEnabled) {
                for(int i = 0, size = ((long[])this.client).length; i < size; i++) {
                   boolean isActive = ((long[])this.client)[i] > 0L;
                   boolean[] states = (boolean[])this.callbacks;
                   // Codes are 1 when a counter turned positive, 2 when it fell to zero or below,
                   // and 0 when unchanged; counters [3, 0] against states [false, false] give [1,
                   // 0], and the states become [true, false].
                   if (isActive != states[i]) {
                      ((int[])this.context)[i] = isActive ? 1 : 2;
                   } else {
                      ((int[])this.context)[i] = 0;
                   }

                   states[i] = isActive;
                }

                flagEnabled = true;
                receiverRegistered = false;
                // Returns the same array every time, so a caller's earlier result is overwritten
                // by the next call.
                return (int[])this.context;
             } else {
                return null;
             }
        }
    }

    public synchronized void unregister(Context context, BroadcastReceiver r) {
       // With the flag set, the receiver is only dropped from the local weak map; otherwise the
       // system unregisters it.
       if (flagEnabled) {
          ((WeakHashMap)callbacks).remove(r);
       } else {
          context.unregisterReceiver(r);
       }
    }

   public Bundle consumeRestoredState(String key) {
      throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component".toString());
   }

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
       Checks.checkNotNull(provider, "provider");
       SavedStateProviderList map = (SavedStateProviderList) this.client;
       SavedStateProvider previous;
       ProviderEntry entry = map.find(key);
       // An existing key leaves the list untouched and ends in the IllegalArgumentException below,
       // while a new key is appended at the tail; registering "a" then "b" gives head "a", tail
       // "b" and size 2.
       if (entry != null) {
          previous = (SavedStateProvider) entry.value;
       } else {
          entry = new ProviderEntry(key, provider);
          ++map.size;
          ProviderEntry last = map.tail;
          if (last == null) {
             map.head = entry;
             map.tail = entry;
          } else {
             last.next = entry;
             entry.previous = last;
             map.tail = entry;
          }

          previous = null;
       }

       if (previous != null) {
          throw new IllegalArgumentException("SavedStateProvider with the given key is already registered".toString());
       }
    }

   @Override
   public void onScroll(int i) {
   }

   @Override
   public void onValue(Connection2 connection2) {
   }

    @Override
    public void onRelease() {
        synchronized(this.context) {
            // Flipped under the lock before sending, so only the first call sends the request and
            // later calls do nothing.
            if (!this.flagEnabled) {
                this.flagEnabled = true;

                try {
                    // Any failure while fetching the service or sending is swallowed, and the
                    // finally block disconnects whether or not the send succeeded.
                    BaseBinderProxy service = (RemoteServiceProxy)((ConnectionListener)this.client).getService();
                    ServiceRequestMessage request = new ServiceRequestMessage(1, ((ClientInfo)this.callbacks).getValue());
                    Parcel data = service.newRequestParcelWithMode();
                    ParcelSerializer.write(data, request);
                    service.transactVoidWrapped(data, 2);
                } catch (Exception e) {
                } finally {
                    this.disconnect();
                }

            }
        }
    }

    public void enableAutoRecreate() {
        if (!this.flagEnabled) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState".toString());
        }
        RestorationRecord record = (RestorationRecord)this.context;
        this.context = record == null ? new RestorationRecord(this) : record;

        try {
            RecreatableComponent.class.getDeclaredConstructor((Class<?>[])null);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + RecreatableComponent.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
        }

        RestorationRecord current = (RestorationRecord)this.context;
        if (current != null) {
            String className = RecreatableComponent.class.getName();
            current.classNames.add(className);
        }
    }

    public ScreenStateTracker(int mode, boolean unused) {
        // Mode 2 sets up a weak receiver map and a ReceiverDispatch with both flags false; any
        // other mode builds a saved-state provider list with flagEnabled true.
        switch(mode) {
            case 2:
                receiverRegistered = false;
                this.callbacks = new WeakHashMap();
                this.client = new ReceiverDispatch(this, 5);
                break;
            default:
                this.client = new SavedStateProviderList();
                this.flagEnabled = true;
        }
    }

    public ScreenStateTracker(int count) {
        this.client = new long[count];
        boolean[] states = new boolean[count];
        this.callbacks = states;
        this.context = new int[count];
        // All counters start at zero and all states start inactive, so the first
        // computeStateChanges reports 1 for each counter that has since turned positive.
        Arrays.fill((long[])this.client, 0L);
        Arrays.fill(states, false);
    }
}
