/*
 * Mutable key that pairs an index with a string and compares by both, for use in hashed
 * collections.
 */
package unnamed;

public final class CacheKey {
   public int index;
   public String key;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CacheKey)) {
         return false;
      } else {
         CacheKey that = (CacheKey)other;
         // The index is compared first, then the strings. key must be non-null here.
         return this.index != that.index ? false : this.key.equals(that.key);
      }
   }

   @Override
   public final int hashCode() {
      // The key hash times 31, plus hashOf(index), so equal keys hash equally.
      int keyHash = this.key.hashCode() * 31;
      return EnumHashing.hashOf(this.index) + keyHash;
   }
}
