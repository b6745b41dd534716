/*
 * Holds one untyped payload in `value` and an int `kind` tag, and serves more than a dozen
 * callback interfaces by casting `value` to whatever type the called method needs. A few methods
 * (`onEvent(Object)`, `toString`, `createEngine`) and the `int` constructor branch on `kind`; each
 * other constructor fixes both fields, so the constructor used decides which methods can run
 * without a ClassCastException. Two static methods go together: `createTables` issues the DDL for
 * seven tables plus a master table, and `validateSchema` checks a live database against the same
 * definitions. The rest read a cached settings file and parse it by version, filter and post
 * analytics events, feed byte ranges into digests, peek ID3 tags from a media input, and adjust
 * window insets.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Every instance pairs a `kind` tag with an untyped payload. Only the interface methods whose cast
 * matches the payload's real type will work on a given instance; calling any other one throws
 * ClassCastException.
 */
public class CollectionInfoCompat implements ResultSink, SkipCallback, EventListener, ValueSource, Handler2, Provider3, Transformer, CallbackSetter, Callback2, OverlayHandler, ErrorListener, StatusCallback, Completer, ResultCallback2 {
   /**
    * A shared instance slot. Because it is volatile, a write made on one thread is seen by reads
    * on other threads.
    */
   public static volatile CollectionInfoCompat instance;
   /**
    * Fallback factory that the `kind` 1 constructor uses when the reflective lookup of the
    * descriptor factory fails.
    */
   public static final MessageInfoFactoryHolder sharedEmpty = new MessageInfoFactoryHolder(1);
   /**
    * Set once by each constructor. The switches in `onEvent(Object)`, `toString`, `createEngine`
    * and the `int` constructor read it to pick a branch.
    */
   public final int kind;
   /**
    * Payload that each interface method casts to its own type. It is not final, but in the shown
    * code only constructors assign it.
    */
   public Object value;

   public CollectionInfoCompat(Object value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Checks the tables in a fixed order: Dependency, WorkSpec, WorkTag, SystemIdInfo, WorkName,
    * WorkProgress, Preference. For each one it builds the expected TableInfo and compares it with
    * the one read from the database. On the first mismatch it returns false with an
    * "Expected/Found" message, and the tables after it are never read. These definitions must stay
    * in step with the DDL in `createTables`.
    */
   public static TextFlagPair validateSchema(SqliteWrapper database) {
      HashMap dependencyColumns = new HashMap(2);
      // The first number matches the column's position in the primary key, as the DDL shows:
      // Dependency's key is (`work_spec_id`, `prerequisite_id`), so these get 1 and 2, while
      // non-key columns get 0. The last argument matches NOT NULL.
      dependencyColumns.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", (String)null, true));
      dependencyColumns.put("prerequisite_id", new ColumnInfo(2, 1, "prerequisite_id", "TEXT", (String)null, true));
      HashSet dependencyForeignKeys = new HashSet(2);
      // Both foreign keys point at WorkSpec.id with cascade on update and delete, matching the two
      // FOREIGN KEY clauses in the Dependency DDL.
      dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
      dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
      HashSet dependencyIndices = new HashSet(2);
      dependencyIndices.add(new IndexInfo("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
      dependencyIndices.add(new IndexInfo("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
      TableInfo dependencyExpected = new TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
      // Reads the table's real columns, keys and indices so that `equals` can compare them with
      // the expected definition.
      TableInfo dependencyFound = TableInfo.read(database, "Dependency");
      if (!dependencyExpected.equals(dependencyFound)) {
         StringBuilder message = new StringBuilder();
         message.append("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n");
         message.append(dependencyExpected);
         message.append("\n Found:\n");
         message.append(dependencyFound);
         return new TextFlagPair(false, message.toString());
      } else {
         // Sized for the 25 WorkSpec columns. Only `id` is a key column (position 1). The three
         // columns with `false` (`input_merger_class_name`, `required_network_type`,
         // `content_uri_triggers`) are exactly the ones the DDL leaves nullable.
         HashMap workSpecColumns = new HashMap(25);
         workSpecColumns.put("id", new ColumnInfo(1, 1, "id", "TEXT", (String)null, true));
         workSpecColumns.put("state", new ColumnInfo(0, 1, "state", "INTEGER", (String)null, true));
         workSpecColumns.put("worker_class_name", new ColumnInfo(0, 1, "worker_class_name", "TEXT", (String)null, true));
         workSpecColumns.put("input_merger_class_name", new ColumnInfo(0, 1, "input_merger_class_name", "TEXT", (String)null, false));
         workSpecColumns.put("input", new ColumnInfo(0, 1, "input", "BLOB", (String)null, true));
         workSpecColumns.put("output", new ColumnInfo(0, 1, "output", "BLOB", (String)null, true));
         workSpecColumns.put("initial_delay", new ColumnInfo(0, 1, "initial_delay", "INTEGER", (String)null, true));
         workSpecColumns.put("interval_duration", new ColumnInfo(0, 1, "interval_duration", "INTEGER", (String)null, true));
         workSpecColumns.put("flex_duration", new ColumnInfo(0, 1, "flex_duration", "INTEGER", (String)null, true));
         workSpecColumns.put("run_attempt_count", new ColumnInfo(0, 1, "run_attempt_count", "INTEGER", (String)null, true));
         workSpecColumns.put("backoff_policy", new ColumnInfo(0, 1, "backoff_policy", "INTEGER", (String)null, true));
         workSpecColumns.put("backoff_delay_duration", new ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", (String)null, true));
         workSpecColumns.put("period_start_time", new ColumnInfo(0, 1, "period_start_time", "INTEGER", (String)null, true));
         workSpecColumns.put("minimum_retention_duration", new ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", (String)null, true));
         workSpecColumns.put("schedule_requested_at", new ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", (String)null, true));
         workSpecColumns.put("run_in_foreground", new ColumnInfo(0, 1, "run_in_foreground", "INTEGER", (String)null, true));
         workSpecColumns.put("out_of_quota_policy", new ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", (String)null, true));
         workSpecColumns.put("required_network_type", new ColumnInfo(0, 1, "required_network_type", "INTEGER", (String)null, false));
         workSpecColumns.put("requires_charging", new ColumnInfo(0, 1, "requires_charging", "INTEGER", (String)null, true));
         workSpecColumns.put("requires_device_idle", new ColumnInfo(0, 1, "requires_device_idle", "INTEGER", (String)null, true));
         workSpecColumns.put("requires_battery_not_low", new ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", (String)null, true));
         workSpecColumns.put("requires_storage_not_low", new ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", (String)null, true));
         workSpecColumns.put("trigger_content_update_delay", new ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", (String)null, true));
         workSpecColumns.put("trigger_max_content_delay", new ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", (String)null, true));
         workSpecColumns.put("content_uri_triggers", new ColumnInfo(0, 1, "content_uri_triggers", "BLOB", (String)null, false));
         // An empty set means the comparison expects WorkSpec to declare no foreign keys at all.
         HashSet workSpecForeignKeys = new HashSet(0);
         HashSet workSpecIndices = new HashSet(2);
         workSpecIndices.add(new IndexInfo("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
         workSpecIndices.add(new IndexInfo("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
         TableInfo workSpecExpected = new TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
         TableInfo workSpecFound = TableInfo.read(database, "WorkSpec");
         if (!workSpecExpected.equals(workSpecFound)) {
            StringBuilder message = new StringBuilder();
            message.append("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n");
            message.append(workSpecExpected);
            message.append("\n Found:\n");
            message.append(workSpecFound);
            return new TextFlagPair(false, message.toString());
         } else {
            HashMap workTagColumns = new HashMap(2);
            // WorkTag has a two-column key, `tag` first (1) and `work_spec_id` second (2),
            // matching PRIMARY KEY(`tag`, `work_spec_id`).
            workTagColumns.put("tag", new ColumnInfo(1, 1, "tag", "TEXT", (String)null, true));
            workTagColumns.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", (String)null, true));
            HashSet workTagForeignKeys = new HashSet(1);
            workTagForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
            HashSet workTagIndices = new HashSet(1);
            workTagIndices.add(new IndexInfo("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
            TableInfo workTagExpected = new TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
            TableInfo workTagFound = TableInfo.read(database, "WorkTag");
            if (!workTagExpected.equals(workTagFound)) {
               StringBuilder message = new StringBuilder();
               message.append("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n");
               message.append(workTagExpected);
               message.append("\n Found:\n");
               message.append(workTagFound);
               return new TextFlagPair(false, message.toString());
            } else {
               HashMap systemIdColumns = new HashMap(2);
               systemIdColumns.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", (String)null, true));
               systemIdColumns.put("system_id", new ColumnInfo(0, 1, "system_id", "INTEGER", (String)null, true));
               HashSet systemIdForeignKeys = new HashSet(1);
               systemIdForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
               // SystemIdInfo is expected to have no indices; its key is `work_spec_id` alone.
               HashSet systemIdIndices = new HashSet(0);
               TableInfo systemIdExpected = new TableInfo("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices);
               TableInfo systemIdFound = TableInfo.read(database, "SystemIdInfo");
               if (!systemIdExpected.equals(systemIdFound)) {
                  StringBuilder message = new StringBuilder();
                  message.append("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n");
                  message.append(systemIdExpected);
                  message.append("\n Found:\n");
                  message.append(systemIdFound);
                  return new TextFlagPair(false, message.toString());
               } else {
                  HashMap workNameColumns = new HashMap(2);
                  workNameColumns.put("name", new ColumnInfo(1, 1, "name", "TEXT", (String)null, true));
                  workNameColumns.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", (String)null, true));
                  HashSet workNameForeignKeys = new HashSet(1);
                  workNameForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                  HashSet workNameIndices = new HashSet(1);
                  workNameIndices.add(new IndexInfo("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
                  TableInfo workNameExpected = new TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                  TableInfo workNameFound = TableInfo.read(database, "WorkName");
                  if (!workNameExpected.equals(workNameFound)) {
                     StringBuilder message = new StringBuilder();
                     message.append("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n");
                     message.append(workNameExpected);
                     message.append("\n Found:\n");
                     message.append(workNameFound);
                     return new TextFlagPair(false, message.toString());
                  } else {
                     HashMap workProgressColumns = new HashMap(2);
                     workProgressColumns.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", (String)null, true));
                     workProgressColumns.put("progress", new ColumnInfo(0, 1, "progress", "BLOB", (String)null, true));
                     HashSet workProgressForeignKeys = new HashSet(1);
                     workProgressForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                     HashSet workProgressIndices = new HashSet(0);
                     TableInfo workProgressExpected = new TableInfo("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
                     TableInfo workProgressFound = TableInfo.read(database, "WorkProgress");
                     if (!workProgressExpected.equals(workProgressFound)) {
                        StringBuilder message = new StringBuilder();
                        message.append("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n");
                        message.append(workProgressExpected);
                        message.append("\n Found:\n");
                        message.append(workProgressFound);
                        return new TextFlagPair(false, message.toString());
                     } else {
                        // Preference uses `key` as its only key column, `long_value` may be null,
                        // and the table has no foreign keys or indices.
                        HashMap preferenceColumns = new HashMap(2);
                        preferenceColumns.put("key", new ColumnInfo(1, 1, "key", "TEXT", (String)null, true));
                        preferenceColumns.put("long_value", new ColumnInfo(0, 1, "long_value", "INTEGER", (String)null, false));
                        HashSet preferenceForeignKeys = new HashSet(0);
                        HashSet preferenceIndices = new HashSet(0);
                        TableInfo preferenceExpected = new TableInfo("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
                        TableInfo preferenceFound = TableInfo.read(database, "Preference");
                        if (!preferenceExpected.equals(preferenceFound)) {
                           StringBuilder message = new StringBuilder();
                           message.append("Preference(androidx.work.impl.model.Preference).\n Expected:\n");
                           message.append(preferenceExpected);
                           message.append("\n Found:\n");
                           message.append(preferenceFound);
                           return new TextFlagPair(false, message.toString());
                        } else {
                           // Reached only after all seven tables match. A success result carries a
                           // null message.
                           return new TextFlagPair(true, (String)null);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Creates each table and index with IF NOT EXISTS, so running it against a database that
    * already has them does not fail, and it does not change any table that already exists. Each
    * definition mirrors the expectations in `validateSchema`.
    */
   public static void createTables(SqliteWrapper database) {
      database.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
      database.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
      database.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
      database.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
      database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
      database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
      database.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
      database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
      database.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
      database.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
      database.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
      database.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
      database.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
      // The master table keeps one row holding the schema's identity hash.
      database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE on the fixed id 42 overwrites any earlier row with that id, so calling
      // this repeatedly still leaves a single row.
      database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
   }

   /**
    * The counterpart of `onSuccess`: it records a failed outcome on the owner's status. `value`
    * must be a StatusOwner.
    */
   @Override
   public void onFailure(Throwable error) {
      ((StatusOwner)this.value).status.setSucceeded(false);
   }

   @Override
   public ContentInfo getContentInfo() {
      // Returns the platform ContentInfo stored by the ContentInfo constructor (`kind` 6).
      return (ContentInfo)this.value;
   }

   @Override
   public Object handle(InputEvent input) {
      // Passes the event straight to the wrapped handler and returns that handler's result
      // unchanged.
      return ((InputHandler)this.value).handle(input);
   }

   /**
    * Does nothing; the count is ignored.
    */
   @Override
   public void skipRemaining(int count) {
   }

   /**
    * For `kind` 22, builds a new-session callback for the host and queues it; nothing runs at this
    * point. Every other kind takes the default branch, where the roles are reversed: the argument
    * is the receiver and `value` is the event handed to it.
    */
   @Override
   public void onEvent(Object event) {
      switch(this.kind) {
      default:
         ((EventReceiver)event).receive((ReceivedEvent)this.value);
         break;
      case 22:
         TaskHost host = (TaskHost)event;
         Logger4.info("Getting a new session for JS Engine.");
         // `getClass()` throws NullPointerException when `event` is null, before any callback is
         // built or queued.
         host.getClass();
         NewSessionCallback callback = new NewSessionCallback(host);
         ((PendingQueue)((SessionSource)this.value).pending).add(callback);
      }

   }

   /**
    * Does nothing; the count is ignored.
    */
   @Override
   public void skipBytes(int count) {
   }

   @Override
   public ClipData getClip2() {
      // Reads from the wrapped ContentInfo, like `getSource2` and `getFlags2`.
      return ((ContentInfo)this.value).getClip();
   }

   @Override
   public int getSource2() {
      return ((ContentInfo)this.value).getSource();
   }

   @Override
   public void onStart(StartEvent event) {
      // The client is found through the event's holder, not through `value`. The Bundle in `value`
      // is posted to that client as a task, so the update runs later on the client's side, not
      // inside this call.
      MeasurementClient client = (MeasurementClient)((StartEventHolder)event).kind.value;
      client.getClass();
      client.post(new BundleUpdateTask(client, (Bundle)this.value, 1));
   }

   @Override
   public ViewInsets applyWindowInsets(View view, ViewInsets insets) {
      // Asks the host how much top inset should remain once its status guard is handled. Only when
      // that differs from the current top are the insets rebuilt. For example, top 80 and guarded
      // top 0 give system window insets of (left, 0, right, bottom).
      int top = insets.getTop();
      int guardedTop = ((StatusGuardHost)this.value).updateStatusGuard(insets, null);
      if (top != guardedTop) {
         int left = insets.getLeft();
         int right = insets.getRight();
         int bottom = insets.getBottom();
         int sdk = Build.VERSION.SDK_INT;
         InsetsBuilder builder;
         // Chooses a builder by SDK level: 30 and up, 29, 20 to 28, or the base builder for older
         // levels. Each builder starts from the current insets.
         if (sdk >= 30) {
            builder = new InsetsBuilderApi30(insets);
         } else if (sdk >= 29) {
            builder = new InsetsBuilderApi29(insets);
         } else if (sdk >= 20) {
            builder = new InsetsBuilderApi20(insets);
         } else {
            builder = new InsetsBuilder(insets);
         }

         builder.setSystemWindowInsets(EdgeInsets.of(left, guardedTop, right, bottom));
         insets = builder.build();
      }

      WeakHashMap viewMap = fx0.if__2;
      // Going back to platform WindowInsets needs SDK 21 or higher, and the conversion may return
      // null, in which case the insets are returned without dispatching.
      if (Build.VERSION.SDK_INT >= 21) {
         WindowInsets platformInsets = insets.toWindowInsets();
         if (platformInsets != null) {
            WindowInsets dispatched = InsetsDispatcher.dispatch(view, platformInsets);
            // If the view changed the insets while they were being dispatched, its version is
            // converted back and returned; otherwise the insets from above are returned as they
            // are.
            if (!dispatched.equals(platformInsets)) {
               insets = ViewInsets.fromWindowInsets(view, dispatched);
            }
         }
      }

      return insets;
   }

   @Override
   public long getCapacity() {
      // Widens the buffer's int capacity to long; the buffer's position and limit do not affect
      // the result.
      return (long)((ByteBuffer)this.value).capacity();
   }

   /**
    * The returned set is a read-only view backed by the same HashSet, not a copy, so later changes
    * to the set show through it. The lock is held only while the view is created.
    */
   public Set getSnapshot() {
      synchronized((HashSet)this.value) {
         return Collections.unmodifiableSet((HashSet)this.value);
      }
   }

   @Override
   public void sendResult(ResultEnvelope result) {
      try {
         ((ResultService)this.value).deliver(result.getPayload());
      } catch (RemoteException e) {
         Logger4.error("", e);
      }
   }

   @Override
   public void setCallback(UpdateCallback callback) {
      ((CallbackRegistry)this.value).register(callback);
   }

   @Override
   public void onSuccess(Object result) {
      ((StatusOwner)this.value).status.setSucceeded(true);
   }

   /**
    * Settings version 3 selects SettingsSupport; any other version logs an error and falls back to
    * DefaultTransform with default values. If `settings_version` is missing or not an int,
    * `getInt` throws JSONException. That exception is caught below and rethrown unchecked, as are
    * any failures from building the settings.
    */
   public SettingsData parseSettings(JSONObject json) {
      try {
         int version = json.getInt("settings_version");
         Object transform;
         if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", (Throwable)null);
            transform = new DefaultTransform(20, false);
         } else {
            transform = new SettingsSupport(15);
         }

         // Both transforms are used through the SettingsTransform interface. `value` supplies the
         // SettingsSupport that `buildFromJson` works with.
         return ((SettingsTransform)transform).buildFromJson((SettingsSupport)this.value, json);
      } catch (Throwable thrown) {
         // `sneakyThrow` never returns. Writing `throw` here only tells the compiler that this
         // path ends.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void maybeLogAppEvent(Bundle params) {
      // `getClass()` throws NullPointerException if the bridge is null.
      AnalyticsBridge bridge = (AnalyticsBridge)((EventBridge)this.value);
      bridge.getClass();
      // Nothing is logged if the "clx" origin or the "_ae" event is on its block list.
      if (!EventFilters.blockedOrigins.contains("clx") && !EventFilters.blockedEvents.contains("_ae")) {
         KeyList keys = EventFilters.markerParams;
         int size = keys.size();
         int index = 0;

         // True only when the bundle holds none of the marker keys.
         boolean noneSet;
         // Linear scan that stops at the first marker key found in the bundle. With an empty key
         // list it ends at once with `noneSet` true.
         while(true) {
            if (index >= size) {
               noneSet = true;
               break;
            }

            if (params.containsKey((String)keys.get(index))) {
               noneSet = false;
               break;
            }

            ++index;
         }

         // When no marker key is present, the method adds "_r" = 1 to the caller's own bundle and
         // posts the event. The bundle is changed, and the event is logged later by the client's
         // task. If any marker key is present, the bundle is left untouched and nothing is logged.
         if (noneSet) {
            params.putLong("_r", 1L);
            MeasurementClient client = (MeasurementClient)bridge.holder.value;
            client.getClass();
            client.post(new LogEventTask(client, "clx", "_ae", params));
         }
      }
   }

   /**
    * Returns the parsed JSON from the settings file, or null if the file is missing, cannot be
    * read, or is not valid JSON. Errors are logged, not thrown.
    */
   public JSONObject loadCachedSettings() {
      // Levels 3 and 2 are Android's `Log.DEBUG` and `Log.VERBOSE`. The messages are written only
      // when those levels are enabled for the tag.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable)null);
      }

      JSONObject settings = null;
      FileInputStream stream = null;
      try {
         File settingsFile = (File)this.value;
         if (settingsFile.exists()) {
            stream = new FileInputStream(settingsFile);
            settings = new JSONObject(IoUtils.readToString(stream));
         } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable)null);
         }
      } catch (Exception e) {
         Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
      } finally {
         // Runs on every path, including after a parse failure, so the stream is always passed to
         // `closeOrLog`. On the path where the file is missing, the stream is still null.
         IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
      }

      return settings;
   }

   @Override
   public int getFlags2() {
      return ((ContentInfo)this.value).getFlags();
   }

   @Override
   public void updateDigests(MessageDigest[] digests, long offset, int length) {
      ByteBuffer slice;
      synchronized((ByteBuffer)this.value) {
         ByteBuffer buffer = (ByteBuffer)this.value;
         // The limit is set before the position because `position` throws if the new position is
         // beyond the current limit.
         int start = (int)offset;
         ((Buffer)(ByteBuffer)this.value).limit(start + length);
         ((Buffer)buffer).position(start);
         slice = ((ByteBuffer)this.value).slice();
      }

      for (MessageDigest digest : digests) {
         ((Buffer)slice).position(0);
         digest.update(slice);
      }
   }

   /**
    * Peeks ID3 tags one after another from the current peek start, stopping at end of input or at
    * the first header without the ID3 marker. Tags are decoded until one produces metadata; after
    * that, later tags are only skipped. At the end the peek position is left just past all the
    * tags it saw. `value` must be the 10-byte scratch buffer made by the `kind` 16 constructor.
    */
   public TagMetadata parseId3Metadata(PeekableInput input, FrameFilter frameFilter) throws IOException {
      ParsableBytes scratch = (ParsableBytes)this.value;
      TagMetadata metadata = null;
      int peekedBytes = 0;

      while(true) {
         try {
            input.peekFully(scratch.data, 0, 10, false);
         } catch (EOFException e) {
            break;
         }

         scratch.setPosition(0);
         // 4801587 is 0x494433, the "ID3" marker.
         if (scratch.readUnsignedInt24() != 4801587) {
            break;
         }

         // Skips the version, revision and flag bytes. The size that follows is synch-safe, with 7
         // bits per byte: bytes 00 00 02 01 give 2 × 128 + 1 = 257. The tag length adds the
         // 10-byte header to that size.
         scratch.skipBytes(3);
         int framesLength = scratch.readSynchSafeInt();
         int tagLength = framesLength + 10;
         decode: {
            if (metadata == null) {
               // Copies the header that has already been peeked, then peeks the frame bytes that
               // follow it, so `tagData` holds the complete tag.
               byte[] tagData = new byte[tagLength];
               System.arraycopy(scratch.data, 0, tagData, 0, 10);
               input.peekFully(tagData, 10, framesLength, false);
               ArrayList frames = new ArrayList();
               ParsableBytes tag = new ParsableBytes(tagLength, tagData);
               TagHeader header;
               readHeader: {
                  if (tag.bytesLeft() < 10) {
                     AbstractMapDelegate.logWarning("Id3Decoder", "Data too short to be an ID3 tag");
                     header = null;
                  } else {
                     int marker = tag.readUnsignedInt24();
                     if (marker == 4801587) {
                        int majorVersion = tag.readUnsignedByte();
                        tag.skipBytes(1);
                        int flags = tag.readUnsignedByte();
                        int framesSize = tag.readSynchSafeInt();
                        // In version 2, flag bit 64 marks compression, and such tags are rejected.
                        // In version 3, the same bit means an extended header whose 4-byte size
                        // field is not counted in that size. For example, size 6: skip 6 bytes and
                        // subtract 10 from the frames size.
                        if (majorVersion == 2) {
                           if ((flags & 64) != 0) {
                              AbstractMapDelegate.logWarning("Id3Decoder", "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                              header = null;
                              break readHeader;
                           }
                        } else if (majorVersion == 3) {
                           if ((flags & 64) != 0) {
                              int extendedHeaderSize = tag.readInt();
                              tag.skipBytes(extendedHeaderSize);
                              framesSize -= extendedHeaderSize + 4;
                           }
                        } else {
                           if (majorVersion != 4) {
                              LogHelper.warnWithValue(majorVersion, "Skipped ID3 tag with unsupported majorVersion=", "Id3Decoder");
                              header = null;
                              break readHeader;
                           }

                           // In version 4, the extended header size is synch-safe and includes its
                           // own 4 bytes, so only size − 4 bytes remain to skip, while the full
                           // size comes off the frames size. Flag 16 means a 10-byte footer, which
                           // is also excluded.
                           if ((flags & 64) != 0) {
                              int extendedHeaderSize = tag.readSynchSafeInt();
                              tag.skipBytes(extendedHeaderSize - 4);
                              framesSize -= extendedHeaderSize;
                           }

                           if ((flags & 16) != 0) {
                              framesSize -= 10;
                           }
                        }

                        // Tag-level unsynchronization is applied only for versions 2 and 3, when
                        // flag bit 128 is set.
                        boolean unsynchronized = majorVersion < 4 && (flags & 128) != 0;
                        header = new TagHeader(majorVersion, framesSize, unsynchronized);
                     } else {
                        // Formats the three bytes that were read as six hex digits in the warning.
                        AbstractMapDelegate.logWarning("Id3Decoder", "Unexpected first three bytes of ID3 tag header: 0x".concat(String.format("%06X", Integer.valueOf(marker))));
                        header = null;
                     }
                  }
               }

               if (header != null) {
                  int framesStart = tag.position;
                  int majorVersion = header.majorVersion;
                  int frameHeaderSize;
                  // Frame headers are 6 bytes in version 2 and 10 bytes in versions 3 and 4.
                  if (majorVersion == 2) {
                     frameHeaderSize = 6;
                  } else {
                     frameHeaderSize = 10;
                  }

                  boolean unsynchronized = header.unsynchronized;
                  int framesSize = header.framesSize;
                  if (unsynchronized) {
                     // Undoing unsynchronization shortens the data, so the length it returns, not
                     // the header's size, is used for the limit.
                     framesSize = TagDecoder.removeUnsynchronization(framesSize, tag);
                  }

                  // The limit keeps frame decoding inside the frames region, so bytes beyond it in
                  // the tag buffer are never treated as frames.
                  tag.setLimit(framesStart + framesSize);
                  boolean unsignedIntFrameSizeHack;
                  // Frames are first validated the normal way. For version 4 only, a failure leads
                  // to a second try with the alternative frame-size reading, and if that passes,
                  // all frames are decoded that way. If both fail, the tag yields null, but its
                  // length is still counted and the loop goes on to the next tag.
                  if (!TagDecoder.validateFrames(tag, majorVersion, frameHeaderSize, false)) {
                     if (majorVersion != 4 || !TagDecoder.validateFrames(tag, 4, frameHeaderSize, true)) {
                        LogHelper.warnWithValue(majorVersion, "Failed to validate ID3 tag with majorVersion=", "Id3Decoder");
                        metadata = null;
                        break decode;
                     }

                     unsignedIntFrameSizeHack = true;
                  } else {
                     unsignedIntFrameSizeHack = false;
                  }

                  // Decodes frames while a full frame header still fits. `decodeFrame` must move
                  // the position forward on every call, or this loop would not end. Frames it
                  // returns as null are dropped.
                  while(tag.bytesLeft() >= frameHeaderSize) {
                     TagFrame frame = TagDecoder.decodeFrame(majorVersion, tag, unsignedIntFrameSizeHack, frameHeaderSize, frameFilter);
                     if (frame != null) {
                        frames.add(frame);
                     }
                  }

                  metadata = new TagMetadata(frames);
               } else {
                  metadata = null;
               }
            } else {
               // A tag after the one that produced metadata is skipped by moving the peek position
               // past its frames.
               input.advancePeekPosition(framesLength, false);
            }
         }

         peekedBytes += tagLength;
      }

      // Rewinds the peek position, then advances it by the total length of every tag seen. For
      // example, two tags of 110 and 30 bytes leave the peek position at 140.
      input.peekPosition = 0;
      input.advancePeekPosition(peekedBytes, false);
      return metadata;
   }

   @Override
   public String toString() {
      // Only `kind` 6, the ContentInfo wrapper, has its own text; every other kind uses Object's
      // `toString`.
      switch(this.kind) {
      case 6:
         StringBuilder text = new StringBuilder();
         text.append("ContentInfoCompat{");
         text.append(this.value);
         text.append("}");
         return text.toString();
      default:
         return super.toString();
      }
   }

   @Override
   public Object createEngine() {
      // `kind` 17 wraps the config found inside `value`. Every other kind first checks the engine
      // feature flag, then builds a session around `value` as a provider.
      switch(this.kind) {
      default:
         FeatureGate.ensure(FeatureFlags.engineFlag);
         return new EngineSession((Provider3)this.value);
      case 17:
         return new EngineWrapper((EngineConfig)((EngineConfig)this.value).kind);
      }
   }

   /**
    * Slicing gives this object its own position and limit over the same content, starting at the
    * caller's current position. Later changes to the caller's position or limit do not move this
    * view.
    */
   public CollectionInfoCompat(ByteBuffer buffer) {
      this.kind = 18;
      this.value = buffer.slice();
   }

   @Override
   public void onEvent() {
      // `getClass()` throws NullPointerException if the registry has no clock. The time itself
      // comes from `System.currentTimeMillis`.
      ServiceRegistry.instance.clock.getClass();
      long now = System.currentTimeMillis();
      PrefsKey state = (PrefsKey)this.value;
      long startMillis = state.startMillis;
      // Latency is the time since the load started, in milliseconds. It is appended to the shared
      // list, but the log line prints the list's first entry.
      Long latency = now - startMillis;
      ArrayList latencies = (ArrayList)state.latencies;
      latencies.add(latency);
      Logger4.info("LoadNewJavascriptEngine(onEngLoaded) latency is " + latencies.get(0) + " ms.");
      Handler handler = MainThread.kind;
      TaskHost host = (TaskHost)state.host;
      EngineReadyCallback readyCallback = (EngineReadyCallback)state.readyCallback;
      EngineErrorCallback errorCallback = (EngineErrorCallback)state.errorCallback;
      // Passes the state's callbacks, host, latencies and start time to a task that runs on the
      // main-thread handler after the delay read from config.
      DelayedEngineTask task = new DelayedEngineTask(readyCallback, errorCallback, host, latencies, startMillis, 0);
      ConfigKey delayKey = ConfigKeys.engineLoadDelay;
      // The configured delay is read as an Integer and unboxed, then used as milliseconds.
      handler.postDelayed(task, (long)((Integer)ConfigStore.current.reader.get(delayKey)).intValue());
   }

   /**
    * Builds the provider graph, wrapping each factory in a caching provider. The same cached
    * derived and lookup providers are passed both to the context-bound factory and to the final
    * component factory, so every consumer shares the same instances. `value` ends up as the cached
    * component provider.
    */
   public CollectionInfoCompat(CoreDependencies dependencies, Context context, String name, ComponentOptions options) {
      this.kind = 27;
      InstanceProvider contextProvider = InstanceProvider.of(context);
      InstanceProvider optionsProvider = InstanceProvider.of(options);
      InstanceProvider nameProvider = InstanceProvider.of(name);
      CachedProvider rootProvider = dependencies.rootProvider;
      CachedProvider derivedProvider = CachedProvider.cache(new SingleDependencyFactory(rootProvider, 11));
      CachedProvider lookupProvider = CachedProvider.cache(new LookupFactory(dependencies.statsProvider, 3));
      CachedProvider boundProvider = CachedProvider.cache(new ContextBoundFactory(contextProvider, dependencies.loaderProvider, dependencies.executorProvider, derivedProvider, lookupProvider, 16));
      this.value = CachedProvider.cache(new ComponentFactory(contextProvider, optionsProvider, nameProvider, boundProvider, derivedProvider, lookupProvider, dependencies.timeProvider, dependencies.configProvider, dependencies.handlerProvider, 3));
   }

   /**
    * Each listed kind gets its own payload. `kind` 13 leaves `value` null, and any kind not listed
    * gets an empty HashSet, which is what `getSnapshot` expects.
    */
   public CollectionInfoCompat(int kind) {
      this.kind = kind;
      switch(kind) {
      case 1: {
         MessageInfoFactory descriptorFactory;
         try {
            // The descriptor factory is looked up reflectively. Any exception, whether the class
            // or method is missing or the call fails, falls back to `sharedEmpty`, so construction
            // never fails here.
            descriptorFactory = (MessageInfoFactory)Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
         } catch (Exception e) {
            descriptorFactory = sharedEmpty;
         }

         // The shared empty factory comes first, followed by the descriptor factory or its
         // fallback.
         MessageInfoFactory[] factories = new MessageInfoFactory[]{MessageInfoFactoryHolder.sharedEmpty, descriptorFactory};
         CompositeFactory composite = new CompositeFactory(factories);
         Charset charset = Charsets2.UTF_8;
         this.value = composite;
         return;
      }
      case 13:
         return;
      case 16:
         // A 10-byte scratch buffer, exactly the size of an ID3 header as read by
         // `parseId3Metadata`.
         this.value = new ParsableBytes(10);
         return;
      case 19:
         this.value = Collections.emptyList();
         return;
      default:
         this.value = new HashSet();
      }
   }

   public CollectionInfoCompat(SettingsDirectory directory) {
      this.kind = 5;
      // Points at the settings file inside the given directory; `loadCachedSettings` reads it for
      // this kind (5).
      this.value = new File((File)directory.value, "com.crashlytics.settings.json");
   }

   public CollectionInfoCompat(ListenerConfig config) {
      this.kind = 9;
      // A copy-on-write list lets code iterate over a stable snapshot while elements are added or
      // removed.
      this.value = new CopyOnWriteArrayList();
      new HashMap();
   }

   public CollectionInfoCompat(ContentInfo info) {
      this.kind = 6;
      // Throws NullPointerException for a null ContentInfo before anything is stored.
      info.getClass();
      this.value = info;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At each call site, T is inferred as an unchecked type. Because the cast is erased at
      // runtime, a checked exception passes through unchanged and is never wrapped.
      throw (T) thrown;
   }
}
