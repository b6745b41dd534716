/*
 * Builds a list of per-adapter report items once and serialises it as a JSON array. collect and
 * toJson share the lock, the finished flag and the item list: the first collect fills the items
 * and sets finished, so any later collect does nothing. toJson either collects at once from the
 * initializer's status list or, if the initializer has not used its fallback, registers a callback
 * for this collector on the initializer's future.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ReportCollector {
   public boolean finished;
   public final Object lock = new Object();
   public final Body resolver;
   public final ArrayList items;
   public final MobileAdsInitializer source;

   public ReportCollector(MobileAdsInitializer source, Body resolver) {
      this.source = source;
      this.resolver = resolver;
      this.items = new ArrayList();
   }

   public final void collect(List adapters) {
      synchronized(this.lock) {
         // Guarded by finished, so items are filled at most once; an empty adapter list still
         // marks the collector finished, with no items.
         if (!this.finished) {
            for (RegisteredAdapter adapter : (List<RegisteredAdapter>) adapters) {
               Flag firstFlag = ConfigKeys.FIRST_FLAG;
               ConfigManager manager = ConfigManager.INSTANCE;
               String primaryText;
               // primaryText is set only when the first flag is on and the resolver has an entry
               // with a primary pattern; every other case gives an empty string.
               if ((Boolean) manager.values.get(firstFlag)) {
                  ConfigEntry entry = this.resolver.lookup(adapter.className);
                  if (entry != null) {
                     StringPattern primary = entry.primary;
                     if (primary != null) {
                        primaryText = primary.toString();
                     } else {
                        primaryText = "";
                     }
                  } else {
                     primaryText = "";
                  }
               } else {
                  primaryText = "";
               }

               Flag secondFlag = ConfigKeys.SECOND_FLAG;
               boolean debugEnabled;
               ConfigEntry flaggedEntry;
               // debugEnabled needs the second flag on and a resolver entry marked enabled;
               // short-circuiting skips the lookup when the flag is off.
               if ((Boolean) manager.values.get(secondFlag)
                       && (flaggedEntry = this.resolver.lookup(adapter.className)) != null
                       && flaggedEntry.enabled) {
                  debugEnabled = true;
               } else {
                  debugEnabled = false;
               }

               ArrayList targetItems = this.items;
               String className = adapter.className;
               // Unlike primaryText, the secondary text ignores both flags and depends only on the
               // resolver entry.
               ConfigEntry details = this.resolver.lookup(className);
               String secondaryText;
               StringPattern secondary;
               if (details != null && (secondary = details.secondary) != null) {
                  secondaryText = secondary.toString();
               } else {
                  secondaryText = "";
               }

               int enabled = adapter.enabled ? 1 : 0;
               String sourceName = adapter.sourceName;
               int level = adapter.level;
               targetItems.add(new ReportItem(className, primaryText, secondaryText, enabled, sourceName, level, debugEnabled));
            }
            this.finished = true;
         }
      }
   }

   public final JSONArray toJson() throws JSONException {
      JSONArray array = new JSONArray();
      synchronized(this.lock) {
         // Until the items are collected, toJson takes one of two paths, depending on whether the
         // initializer used its fallback.
         if (!this.finished) {
            MobileAdsInitializer initializer = this.source;
            if (!initializer.fallbackUsed) {
               // Collect once initialization completes; until then return an empty array.
               InitCallbackStub callback = new InitCallbackStub(this, 0);
               MobileAdsInitializer pending = this.source;
               pending.getClass();
               // The task runs on the initializer's executor when initFuture completes; each
               // toJson call made before then adds another listener.
               BackendTaskWrapper task = new BackendTaskWrapper(pending, 0, callback);
               pending.initFuture.addListener(task, pending.executor);
               return array;
            }

            this.collect(initializer.getStatusList());
         }

         // Serialisation stays inside the lock, so a concurrent collect cannot change the items
         // mid-iteration.
         for (ReportItem item : (ArrayList<ReportItem>) this.items) {
            array.put(item.toJson());
         }
      }
      return array;
   }
}
