/*
 * Contract for a store that maps string keys to stored entries.
 */
package unnamed;

public interface AdStorage {
   boolean containsKey(String key);

   void putEntry(String key, StoredEntry entry);

   StoredEntry getEntry(String key);
}
