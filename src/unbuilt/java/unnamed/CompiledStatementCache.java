/*
 * Reuses one compiled SQL statement across calls. acquire hands the shared statement to whichever
 * caller claims the inUse flag and compiles a separate statement for everyone else. release frees
 * the flag only when given the shared statement back. Subclasses supply the SQL through createSql,
 * which runs again for every separate statement.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CompiledStatementCache {
    /**
     * Set while a caller holds cachedStatement; only release clears it.
     */
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile SqliteStatementWrapper cachedStatement;
    public final DatabaseHolder databaseHelper;

    public CompiledStatementCache(DatabaseHolder helper) {
        this.databaseHelper = helper;
    }

    public abstract String createSql();

    public final SqliteStatementWrapper acquire() {
        this.databaseHelper.ensureOpen();
        SqliteStatementWrapper statement;
        if (this.inUse.compareAndSet(false, true)) {
            // first user shares the cached statement
            if (this.cachedStatement == null) {
                String sql = this.createSql();
                DatabaseHolder helper = this.databaseHelper;
                helper.ensureOpen();
                helper.ensureWritable();
                SqliteWrapper database = helper.connection.getDatabase();
                // Compiled on the first claim and reused by later claimers without being
                // recompiled.
                this.cachedStatement = new SqliteStatementWrapper(((SQLiteDatabase) database.delegate).compileStatement(sql));
            }
            statement = this.cachedStatement;
        } else {
            // concurrent users get a fresh statement
            String sql = this.createSql();
            DatabaseHolder helper = this.databaseHelper;
            helper.ensureOpen();
            helper.ensureWritable();
            SqliteWrapper database = helper.connection.getDatabase();
            statement = new SqliteStatementWrapper(((SQLiteDatabase) database.delegate).compileStatement(sql));
        }
        return statement;
    }

    public final void release(SqliteStatementWrapper wrapper) {
        // Separately compiled statements leave inUse untouched.
        if (wrapper == this.cachedStatement) {
            this.inUse.set(false);
        }
    }
}
