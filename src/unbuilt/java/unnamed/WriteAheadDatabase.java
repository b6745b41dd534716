/*
 * Closeable holder that exposes a SqliteWrapper and switches write-ahead logging on or off.
 */
package unnamed;

import java.io.Closeable;

public interface WriteAheadDatabase extends Closeable {

    SqliteWrapper getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
