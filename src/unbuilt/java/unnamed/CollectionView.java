/*
 * Presents the values of a backing container as a Collection, choosing behaviour per operation
 * through the kind code fixed at construction. Kind 0 reads a multimap's per-key value
 * collections, kind 1 goes through a values holder that may expose a delegate map, and kind 2, the
 * one-argument constructor's default, operates directly on a Map. Operations not specialised for a
 * kind fall back to AbstractCollection, which works through iterator() and size(), so those two
 * must stay correct for every kind. Writes go straight to the source, and the view keeps no data
 * of its own.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/** Value view; kind 0 wraps a multimap, 1 a {@link MapValues}, any other a plain map. */
public final class CollectionView<T> extends AbstractCollection<T> {

  public final Object source;
  public final int kind;

  public CollectionView(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  public CollectionView(Map<?, ?> source) {
    this(source, 2);
  }

  @Override
  public boolean contains(Object objectToFind) {
    switch (kind) {
      case 0:
        // Asks each key's value collection in turn and returns on the first match, rather than
        // walking every single value.
        for (Collection<?> values :
            (Collection<Collection<?>>) ((MultiValueMap) source).asMap().values()) {
          if (values.contains(objectToFind)) {
            return true;
          }
        }
        return false;
      case 1:
        return super.contains(objectToFind);
      case 2:
        return ((Map<?, ?>) source).containsValue(objectToFind);
      default:
        return super.contains(objectToFind);
    }
  }

  @Override
  public void clear() {
    switch (kind) {
      case 0:
        ((BaseMultimap) source).clear();
        return;
      case 1:
        ((MapValues) source).clear();
        return;
      case 2:
      default:
        ((Map<?, ?>) source).clear();
        return;
    }
  }

  @Override
  public Iterator<T> iterator() {
    switch (kind) {
      case 0:
        return (Iterator<T>) new MultimapValueIterator((BaseMultimap) source);
      case 1:
        {
          MapValues values = (MapValues) source;
          // When the holder exposes a delegate map, that map's own values iterator is returned;
          // otherwise a dedicated iterator walks the holder.
          Map<?, T> delegate = values.delegateOrNull();
          if (delegate != null) {
            return delegate.values().iterator();
          }
          return (Iterator<T>) new MapValuesIterator(values, 2);
        }
      case 2:
      default:
        return new EntryIterator<T>(((Map<?, T>) source).entrySet().iterator());
    }
  }

  @Override
  public boolean isEmpty() {
    switch (kind) {
      case 0:
        return super.isEmpty();
      case 1:
        return super.isEmpty();
      case 2:
        return ((Map<?, ?>) source).isEmpty();
      default:
        return super.isEmpty();
    }
  }

  @Override
  public boolean remove(Object objectToRemove) {
    switch (kind) {
      case 0:
        return super.remove(objectToRemove);
      case 1:
        return super.remove(objectToRemove);
      case 2:
        // The inherited removal iterates and calls Iterator.remove; if the map's iterator rejects
        // that, the fallback removes by key the first entry whose value equals the argument.
        try {
          return super.remove(objectToRemove);
        } catch (UnsupportedOperationException ignore) {
          Map<?, T> map = (Map<?, T>) source;
          for (Map.Entry<?, T> entry : map.entrySet()) {
            // Only one matching entry is removed, e.g. for a map {a=1, b=1} and argument 1 one of
            // the two entries stays.
            if (Checks.equal(objectToRemove, entry.getValue())) {
              map.remove(entry.getKey());
              return true;
            }
          }
          return false;
        }
      default:
        return super.remove(objectToRemove);
    }
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    switch (kind) {
      case 0:
        return super.removeAll(c);
      case 1:
        return super.removeAll(c);
      case 2:
        // Throws NullPointerException on a null argument before any removal starts.
        c.getClass();
        try {
          return super.removeAll(c);
        } catch (UnsupportedOperationException ignore) {
        }
        // Keys are gathered first and removed afterwards, because removing from the map while
        // iterating its entry set would break that iteration.
        HashSet<Object> toRemove = new HashSet<Object>();
        Map<Object, T> map = (Map<Object, T>) source;
        for (Map.Entry<Object, T> entry : map.entrySet()) {
          if (c.contains(entry.getValue())) {
            toRemove.add(entry.getKey());
          }
        }
        // Removing through the key set drops every entry whose value is in c, unlike remove, which
        // stops after one.
        return map.keySet().removeAll(toRemove);
      default:
        return super.removeAll(c);
    }
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    switch (kind) {
      case 0:
        return super.retainAll(c);
      case 1:
        return super.retainAll(c);
      case 2:
        c.getClass();
        try {
          return super.retainAll(c);
        } catch (UnsupportedOperationException ignore) {
        }
        // Collects the keys of entries whose value is in c; retaining them through the key set
        // removes all other entries.
        HashSet<Object> toRetain = new HashSet<Object>();
        Map<Object, T> map = (Map<Object, T>) source;
        for (Map.Entry<Object, T> entry : map.entrySet()) {
          if (c.contains(entry.getValue())) {
            toRetain.add(entry.getKey());
          }
        }
        return map.keySet().retainAll(toRetain);
      default:
        return super.retainAll(c);
    }
  }

  @Override
  public int size() {
    switch (kind) {
      case 0:
        // The multimap's tracked total counts every value across all keys, not the number of keys.
        return ((BaseMultimap) source).totalSize;
      case 1:
        return ((MapValues) source).size();
      case 2:
      default:
        return ((Map<?, ?>) source).size();
    }
  }

}
