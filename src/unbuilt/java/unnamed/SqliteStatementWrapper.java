/*
 * Wraps a compiled SQLiteStatement, passing it and 1 to SqliteWrapper; execute runs it as an
 * update or delete and ignores the affected-row count.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteWrapper {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement, 1);
        this.statement = sQLiteStatement;
    }

    public final void execute() {
        this.statement.executeUpdateDelete();
    }
}
