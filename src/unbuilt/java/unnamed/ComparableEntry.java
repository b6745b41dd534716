/*
 * A mutable map entry ordered by its key and tied to the SmallSortedMap that owns it, which is
 * asked to checkMutable before every value change. Equality and hashing follow the Map.Entry
 * rules: key and value are compared with null handling, and the hash is key hash XOR value hash.
 * So an instance can equal any other Map.Entry holding the same pair.
 */
package unnamed;

import java.util.Map;

public final class ComparableEntry implements Map.Entry, Comparable {
  public final Comparable key;
  public final SmallSortedMap owner;
  public Object value;

  public ComparableEntry(SmallSortedMap smallSortedMap, Comparable comparable, Object obj) {
    this.owner = smallSortedMap;
    this.key = comparable;
    this.value = obj;
  }

  @Override // java.lang.Comparable
  public final int compareTo(Object obj) {
    // The cast is unchecked, so comparing with an object of another type throws
    // ClassCastException, and a null key on this side throws NullPointerException.
    return this.key.compareTo(((ComparableEntry) obj).key);
  }

  @Override // java.util.Map.Entry
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Map.Entry)) {
      return false;
    }
    Map.Entry entry = (Map.Entry) obj;
    Comparable comparable = this.key;
    Object key = entry.getKey();
    if (comparable != key) {
      if (comparable == null) {
        return false;
      }
      if (!comparable.equals(key)) {
        return false;
      }
    }
    Object obj2 = this.value;
    Object value = entry.getValue();
    if (obj2 == value) {
      return true;
    }
    if (obj2 == null) {
      return false;
    }
    return obj2.equals(value);
  }

  @Override // java.util.Map.Entry
  public final Object getKey() {
    return this.key;
  }

  @Override // java.util.Map.Entry
  public final Object getValue() {
    return this.value;
  }

  @Override // java.util.Map.Entry
  public final int hashCode() {
    Comparable comparable = this.key;
    // A null key or value hashes as 0; for example, key hash 5 and value hash 3 give 5 ^ 3 = 6.
    int hashCode = comparable == null ? 0 : comparable.hashCode();
    Object obj = this.value;
    return hashCode ^ (obj != null ? obj.hashCode() : 0);
  }

  @Override // java.util.Map.Entry
  public final Object setValue(Object obj) {
    // This call comes before the assignment, so if the owner rejects the change by throwing, the
    // old value stays in place.
    this.owner.checkMutable();
    Object obj2 = this.value;
    this.value = obj;
    return obj2;
  }

  public final String toString() {
    return ((Object) this.key) + "=" + ((Object) this.value);
  }
}
