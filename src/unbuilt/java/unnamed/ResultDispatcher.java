/*
 * Contract pairing a string key with a handler for SqliteWrapper results.
 */
package unnamed;

public interface ResultDispatcher {
    String getKey();
    void dispatchResult(SqliteWrapper result);
}
