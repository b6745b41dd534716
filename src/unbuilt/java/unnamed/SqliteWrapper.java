package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;
import java.nio.ByteBuffer;

/**
 * Wraps one of three delegates chosen at construction: an SQLiteDatabase, an SQLiteProgram or a
 * duplicate of a ByteBuffer. Each call is forwarded by casting delegate to the type that method
 * expects, so a method meant for another kind fails with ClassCastException. close releases
 * database and program delegates and does nothing for a buffer.
 */
public class SqliteWrapper implements Closeable {

    public static final String[] EMPTY_ARGS = new String[0];

    // 0: database, 1: compiled program, 2: byte buffer
    public final int kind;
    public final Object delegate;

    private final void noop() {
    }

    /**
     * kind is taken as given; nothing checks that it matches the object, and a mismatch only shows
     * up later as a ClassCastException.
     */
    public SqliteWrapper(SQLiteClosable closable, int kind) {
        this.kind = kind;
        this.delegate = closable;
    }

    public SqliteWrapper(ByteBuffer byteBuffer) {
        this.kind = 2;
        // duplicate shares the buffer's content but has its own position and limit, so reading
        // through transferTo does not move the caller's buffer.
        this.delegate = byteBuffer.duplicate();
    }

    @Override
    public final void close() {
        int kind = this.kind;
        if (kind == 0) {
            ((SQLiteDatabase) this.delegate).close();
        } else if (kind == 1) {
            ((SQLiteProgram) this.delegate).close();
        }
    }

    public Cursor queryString(String query) {
        // The query string is wrapped in an OutputVariant with kind 2 and run with no bind
        // arguments.
        return rawQuery(new OutputVariant(query, 2));
    }

    public Cursor rawQuery(ResultDispatcher resultDispatcher) {
        // The dispatcher supplies the SQL through getKey and also feeds the QueryCursorFactory
        // that builds the cursor; EMPTY_ARGS means no selection arguments.
        return ((SQLiteDatabase) this.delegate)
                .rawQueryWithFactory(new QueryCursorFactory(resultDispatcher), resultDispatcher.getKey(), EMPTY_ARGS, null);
    }

    public void bindDouble2(int field, double newValue) {
        ((SQLiteProgram) this.delegate).bindDouble(field, newValue);
    }

    public void endTransaction2() {
        ((SQLiteDatabase) this.delegate).endTransaction();
    }

    public void bindNull2(int columnIndex) {
        ((SQLiteProgram) this.delegate).bindNull(columnIndex);
    }

    public void bindBlob2(int columnIndex, byte[] value) {
        ((SQLiteProgram) this.delegate).bindBlob(columnIndex, value);
    }

    public long position2() {
        return ((ByteBuffer) this.delegate).position();
    }

    public void beginTransaction2() {
        ((SQLiteDatabase) this.delegate).beginTransaction();
    }

    /**
     * Arguments come in the reverse order of SQLiteProgram.bindString, value first and index
     * second.
     */
    public void bindString2(String newValue, int field) {
        ((SQLiteProgram) this.delegate).bindString(field, newValue);
    }

    public int transferTo(ByteBuffer destBuffer) {
        ByteBuffer thisBuffer = (ByteBuffer) this.delegate;
        // An exhausted buffer returns -1 only when destBuffer has room; if both are empty, the
        // copy below moves 0 bytes and returns 0.
        if (thisBuffer.remaining() == 0 && destBuffer.remaining() > 0) {
            return -1;
        }
        // Copies as many bytes as both sides allow: with 10 bytes left here and 4 free in
        // destBuffer, 4 bytes move through a temporary array and 4 is returned.
        int max = Math.min(destBuffer.remaining(), thisBuffer.remaining());
        byte[] temp = new byte[max];
        thisBuffer.get(temp);
        destBuffer.put(temp);
        return max;
    }

    public void bindLong2(int field, long value) {
        ((SQLiteProgram) this.delegate).bindLong(field, value);
    }

    public void setTransactionSuccessful2() {
        ((SQLiteDatabase) this.delegate).setTransactionSuccessful();
    }

    public void execSql(String sql) {
        ((SQLiteDatabase) this.delegate).execSQL(sql);
    }

}
