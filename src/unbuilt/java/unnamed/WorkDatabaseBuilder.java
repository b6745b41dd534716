/*
 * Collects the settings for building a WorkDatabase: context, name, executors, callbacks,
 * open-helper factory and flags. addMigrations records every start and end version of the given
 * migrations in migrationStartIds. It also indexes each migration in migrationContainer, first by
 * start version and then by end version.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class WorkDatabaseBuilder {

    public final Class<?> klass;
    public final String name;
    public Executor queryExecutor;
    public Executor transactionExecutor;

    public ArrayList callbacks;
    public HashSet migrationStartIds;
    public final Context context;
    public final MigrationContainer migrationContainer;

    public Resolver2 openHelperFactory;

    public boolean multiInstanceInvalidation;
    public boolean requireMigration;

    public boolean allowMainThreadQueries;

    public WorkDatabaseBuilder(Context context, String name) {
        super();
        this.context = context;
        this.name = name;
        // Migrations are required by default.
        requireMigration = true;
        migrationContainer = new MigrationContainer(1);
        klass = WorkDatabase.class;
    }

    public final void addMigrations(IntRangeHandler... migrations) {
        HashSet hashSet;
        // The set is created lazily on the first call and then accumulates across later calls.
        if (migrationStartIds == null) {
            migrationStartIds = new HashSet();
        }
        // Both endpoints are added, so migrations 1→2 and 2→3 leave the set holding {1, 2, 3}.
        for (IntRangeHandler intRangeHandler : migrations) {
            hashSet = migrationStartIds;
            int start = intRangeHandler.start;
            Integer startId = Integer.valueOf(start);
            hashSet.add(startId);
            hashSet = migrationStartIds;
            int end = intRangeHandler.end;
            Integer endId = Integer.valueOf(end);
            hashSet.add(endId);
        }

        // Index migrations by start version, then by end version
        MigrationContainer container = migrationContainer;
        for (IntRangeHandler migration : migrations) {
            int start = migration.start;
            HashMap migrationsByStart = container.migrations;
            // Each start version maps to a TreeMap of its migrations ordered by end version.
            TreeMap targets = (TreeMap) migrationsByStart.get(start);
            if (targets == null) {
                targets = new TreeMap();
                migrationsByStart.put(start, targets);
            }
            int end = migration.end;
            IntRangeHandler existing = (IntRangeHandler) targets.get(end);
            // A second migration with the same start and end replaces the first after a warning;
            // for two 1→2 migrations, the later one wins.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            targets.put(end, migration);
        }
    }
}
