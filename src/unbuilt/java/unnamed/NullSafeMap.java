/*
 * Reads skip the null key: get and containsKey give null or false for it, size and isEmpty
 * discount it, and entrySet and keySet wrap the delegate's views with NullCheckPredicate filters.
 * Writes (put, putAll, remove and clear) go straight to the delegate. So a null key can still be
 * stored or removed even though reads do not show it. containsValue, values and hashCode are all
 * built on entrySet(), so they see only what that filtered view yields.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// View of a map that hides the entry stored under the null key.
public final class NullSafeMap extends AppUtils implements Map {
  
  public final Map delegate2;

  public NullSafeMap(Map map) {
    this.delegate2 = map;
  }

  @Override // java.util.Map
  public final void clear() {
    this.delegate2.clear();
  }

  @Override
  public final Object getDelegate() {
    return this.delegate2;
  }

  @Override // java.util.Map
  public final boolean containsKey(Object obj) {
    // Null is turned away before the delegate is asked, so the delegate never receives a null
    // lookup.
    return obj != null && this.delegate2.containsKey(obj);
  }

  @Override // java.util.Map
  public final boolean containsValue(Object obj) {
    return containsValueInEntries(obj);
  }

  @Override // java.util.Map
  public final Set entrySet() {
    return ResultWrapper2.synchronizedSet(this.delegate2.entrySet(), NullCheckPredicate.ENTRY_KEY_FILTER);
  }

  @Override // java.util.Map
  public final boolean equals(Object obj) {
    return obj != null && ResourceUtils.mapsEqual(obj, this);
  }

  @Override // java.util.Map
  public final Object get(Object obj) {
    if (obj == null) {
      return null;
    }
    return this.delegate2.get(obj);
  }

  @Override // java.util.Map
  public final int hashCode() {
    // Computed over entrySet() rather than the delegate, so only entries that view yields
    // contribute.
    return ResultWrapper2.hashCodeOf(this.entrySet());
  }

  @Override // java.util.Map
  public final boolean isEmpty() {
    if (this.delegate2.isEmpty()) {
      return true;
    }
    Map delegate = this.delegate2;
    int size = delegate.size();
    boolean z = true;
    // A non-empty delegate counts as empty only when its single entry is under the null key. For
    // example, {null=x} gives true, while {a=x} or {null=x, a=y} gives false.
    if (size != 1) {
      return false;
    }
    if (!delegate.containsKey(null)) {
      z = false;
    }
    return z;
  }

  @Override // java.util.Map
  public final Set keySet() {
    return ResultWrapper2.synchronizedSet(this.delegate2.keySet(), NullCheckPredicate.STRING_FILTER);
  }

  @Override // java.util.Map
  public final Object put(Object obj, Object obj2) {
    return this.delegate2.put(obj, obj2);
  }

  @Override // java.util.Map
  public final void putAll(Map map) {
    this.delegate2.putAll(map);
  }

  @Override // java.util.Map
  public final Object remove(Object obj) {
    return this.delegate2.remove(obj);
  }

  @Override // java.util.Map
  public final int size() {
    int size = this.delegate2.size();
    // For example, a delegate {null=1, a=2, b=3} has size 3 and is reported as 2.
    return this.delegate2.containsKey(null) ? size - 1 : size;
  }

  public final boolean containsValueInEntries(Object obj) {
    Iterator it = entrySet().iterator();
    // Calling getClass() only forces a null check on the iterator.
    it.getClass();
    // A null target is matched by identity, so equals is never called on null. Any other target
    // has its equals called against each value.
    if (obj == null) {
      while (it.hasNext()) {
        if (((Map.Entry) it.next()).getValue() == null) {
          return true;
        }
      }
      return false;
    }
    while (it.hasNext()) {
      if (obj.equals(((Map.Entry) it.next()).getValue())) {
        return true;
      }
    }
    return false;
  }

  @Override // java.util.Map
  public final Collection values() {
    // A live view driven by entrySet's iterator: remove forwards to that iterator, and size defers
    // to this map's adjusted size.
    return new AbstractCollection() {
      @Override
      public Iterator iterator() {
        final Iterator it = entrySet().iterator();
        return new Iterator() {
          @Override
          public boolean hasNext() {
            return it.hasNext();
          }

          @Override
          public Object next() {
            return ((Map.Entry) it.next()).getValue();
          }

          @Override
          public void remove() {
            it.remove();
          }
        };
      }

      @Override
      public int size() {
        return NullSafeMap.this.size();
      }
    };
  }
}
