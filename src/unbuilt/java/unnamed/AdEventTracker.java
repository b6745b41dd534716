/*
 * Collects timing events and key/value parameters for one ad format, then turns the queued events
 * into a summary. startTiming makes a root node stamped with elapsed realtime, addEvents queues
 * child nodes pointing at a root, and buildEventSummary reads and clears the queue. One lock
 * guards both the queue and the parameter map, so these calls may come from different threads.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class AdEventTracker {
   /**
    * Guards pendingEvents and eventParams; every method that touches them after construction
    * synchronizes on it.
    */
   public final Object lock = new Object();
   public final LinkedList pendingEvents = new LinkedList();
   public final LinkedHashMap eventParams = new LinkedHashMap();

   /**
    * Seeds the map so action and ad_format come first in its insertion order.
    */
   public AdEventTracker(String adFormat) {
      this.eventParams.put("action", "make_wv");
      this.eventParams.put("ad_format", adFormat);
   }

   /**
    * Returns a root node with no name or parent; handing it to addEvents makes later elapsed times
    * measure from this moment.
    */
   public static final LinkedNode startTiming() {
      DependencyRegistry.INSTANCE.logSink.getClass();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      return new LinkedNode(elapsedRealtime, (String)null, (LinkedNode)null);
   }

   /**
    * A null or empty value, or no current ad request, leaves the map unchanged. A key with no
    * configured mode uses MERGE_ALL, and the merge receives the existing value, which is null the
    * first time a key is seen.
    */
   public final void putEventParam(String key, String value) {
      if(!TextUtils.isEmpty(value)) {
         AdRequest2 request = DependencyRegistry.INSTANCE.codecRegistry.getAdRequest();
         if(request != null) {
            Object lock = this.lock;
            synchronized(lock) {
               StringListMode mode = (StringListMode)((HashMap)request.stringListModes).get(key);
               StringListMode effectiveMode;
               if(mode == null) {
                  effectiveMode = StringListMode.MERGE_ALL;
               } else {
                  effectiveMode = mode;
               }

               LinkedHashMap params = this.eventParams;
               params.put(key, effectiveMode.merge((String)params.get(key), value));
               return;
            }
         }
      }

   }

   public final PublishEvent buildEventSummary() {
      Flag flag = ConfigKeys.EVENT_GROUPING_ENABLED;
      ConfigRegistry registry = ConfigManager.INSTANCE.registry;
      boolean groupingEnabled = (Boolean)registry.get(flag);
      StringBuilder timings = new StringBuilder();
      HashMap groups = new HashMap();
      PublishEvent summary;
      synchronized(this.lock) {
         // Example: a root with id 1000 and a child named load at 1250 append load.250, to
         // timings; with grouping on, siblings under that root join as load+render keyed by 1000.
         for (LinkedNode node : (LinkedList<LinkedNode>)this.pendingEvents) {
            long time = node.id;
            String name = node.name;
            LinkedNode parent = node.parent;
            // Nodes without a parent, or with a time of zero or less, are skipped.
            if(parent != null && time > 0L) {
               long elapsed = time - parent.id;
               timings.append(name);
               timings.append('.');
               timings.append(elapsed);
               timings.append(',');
               if(groupingEnabled) {
                  // The first name under a root starts its group; later names are appended after a
                  // plus sign.
                  if(!groups.containsKey(parent.id)) {
                     groups.put(parent.id, new StringBuilder(name));
                     continue;
                  }
                  ((StringBuilder)groups.get(parent.id)).append('+').append(name);
               }
            }
         }

         // Clearing here means each queued event appears in only one summary.
         this.pendingEvents.clear();
         String groupedTimings = null;
         if(!TextUtils.isEmpty(null)) {
            timings.append((String)null);
         } else if(timings.length() > 0) {
            timings.setLength(timings.length() - 1);
         }

         StringBuilder grouped = new StringBuilder();
         if(groupingEnabled) {
            // Groups come out in HashMap order, which is unspecified.
            for (Map.Entry entry : (Set<Map.Entry>)groups.entrySet()) {
               grouped.append((CharSequence)entry.getValue());
               grouped.append('.');
               long startTime = (Long)entry.getKey();
               DependencyRegistry dependencies = DependencyRegistry.INSTANCE;
               dependencies.logSink.getClass();
               // Example: elapsed realtime now 5000, group start 3000 and wall clock 90000 give
               // 88000.
               long currentTimeMillis = System.currentTimeMillis();
               dependencies.logSink.getClass();
               // Converts the elapsed-realtime start into wall-clock time.
               grouped.append(currentTimeMillis + (startTime - SystemClock.elapsedRealtime()));
               grouped.append(',');
            }

            if(grouped.length() > 0) {
               grouped.setLength(grouped.length() - 1);
            }

            groupedTimings = grouped.toString();
         }

         // groupedTimings stays null when grouping is disabled.
         summary = new PublishEvent(timings.toString(), groupedTimings);
      }
      return summary;
   }

   /**
    * Only names[0] is stored, so an empty array throws ArrayIndexOutOfBoundsException.
    */
   public final void addEvents(LinkedNode parent, long time, String... names) {
      Object lock = this.lock;
      synchronized(lock) {
         LinkedNode node = new LinkedNode(time, names[0], parent);
         this.pendingEvents.add(node);
      }
   }
}
