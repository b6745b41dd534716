/*
 * Presents a PrimitiveFactoryRegistry as a live Set of its entries or of its keys, storing nothing
 * itself, so every call reads or changes the registry. getAt slot 0 holds a key and slot 1 its
 * value, which contains, hashCode and toArray rely on. Both views support queries, clear and
 * iteration. The entry view adds only through addAll and refuses removal and arrays; the key view
 * removes but refuses adding.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapView implements Set {
    // 0 for the entry view, any other value for the key view.
    public final int kind;
    /**
     * Backing registry; nothing is copied, so the view always reflects its current contents.
     */
    public final PrimitiveFactoryRegistry map;

    public MapView(PrimitiveFactoryRegistry map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                // The cast runs before the throw, so a non-entry element raises ClassCastException
                // instead of UnsupportedOperationException.
                Map.Entry entry = (Map.Entry) element;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.kind) {
            case 0:
                PrimitiveFactoryRegistry map = this.map;
                int oldSize = map.size();
                Iterator iterator = elements.iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    map.put(entry.getKey(), entry.getValue());
                }

                // True only when the size changed, so an entry whose key already exists replaces
                // the value yet returns false: with {a=1}, adding a=2 leaves size 1 and returns
                // false.
                return oldSize != map.size();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        // Both views clear the whole registry, so clearing the key view also drops every value.
        switch (this.kind) {
            case 0:
                this.map.clear();
                break;
            default:
                this.map.clear();
        }

    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0: {
                // A non-entry element, an absent key or a different stored value each give false.
                boolean found = false;
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    Object key = entry.getKey();
                    PrimitiveFactoryRegistry map = this.map;
                    int index = map.indexOfKey(key);
                    if (index >= 0) {
                        Object stored = map.getAt(index, 1);
                        Object value = entry.getValue();
                        // The == test lets a null stored value match a null entry value without
                        // calling equals, so {a=null} contains the entry a=null.
                        if (stored == value || stored != null && stored.equals(value)) {
                            found = true;
                        }
                    }
                }

                return found;
            }
            default:
                return this.map.indexOfKey(element) >= 0;
        }
    }

    @Override
    public final boolean containsAll(Collection elements) {
        switch (this.kind) {
            case 0:
                // Stops at the first element not contained; an empty collection gives true.
                for (Object element : elements) {
                    if (!this.contains(element)) {
                        return false;
                    }
                }

                return true;
            default:
                // The key view checks membership through the Map returned by keyClass() instead of
                // indexOfKey.
                Map keys = this.map.keyClass();

                for (Object element : elements) {
                    if (!keys.containsKey(element)) {
                        return false;
                    }
                }

                return true;
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                return PrimitiveFactoryRegistry.equalSets(this, other);
            default:
                return PrimitiveFactoryRegistry.equalSets(this, other);
        }
    }

    @Override
    public final int hashCode() {
        // Set hash is the sum of element hashes, so iteration order does not matter. Each entry
        // adds key hash xor value hash, with null as 0: a=null adds 97, and b="b" adds 98 ^ 98 =
        // 0, for a total of 97.
        int hash = 0;
        PrimitiveFactoryRegistry map;
        switch (this.kind) {
            case 0:
                map = this.map;

                for (int i = map.size() - 1; i >= 0; --i) {
                    Object key = map.getAt(i, 0);
                    Object value = map.getAt(i, 1);
                    hash += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
                }

                return hash;
            default:
                // The key view sums only the key hashes, as a plain set of those keys would.
                map = this.map;

                for (int i = map.size() - 1; i >= 0; --i) {
                    Object key = map.getAt(i, 0);
                    hash += key == null ? 0 : key.hashCode();
                }

                return hash;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                // Both views have one element per registry index, so they share its size.
                return this.map.size() == 0;
            default:
                return this.map.size() == 0;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Keys come from a SlotIterator on slot 0, the same slot getAt uses for keys.
                return new EntryCursor(this.map);
            default:
                return new SlotIterator(this.map, 0);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                PrimitiveFactoryRegistry map = this.map;
                // Removing a key drops its whole entry at the found index; a missing key leaves
                // the registry unchanged and returns false.
                int index = map.indexOfKey(element);
                if (index >= 0) {
                    map.removeAt(index);
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                // Works on the Map from keyClass(); true only if its size changed, so elements
                // that are absent or repeated add nothing.
                Map keys = this.map.keyClass();
                int oldSize = keys.size();

                for (Object element : elements) {
                    keys.remove(element);
                }

                return oldSize != keys.size();
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                Map keys = this.map.keyClass();
                int oldSize = keys.size();
                // Each key absent from the given collection is dropped through the iterator; an
                // empty collection therefore removes every key.
                Iterator iterator = keys.keySet().iterator();

                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    if (!elements.contains(key)) {
                        iterator.remove();
                    }
                }

                return oldSize != keys.size();
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                // The key view delegates to getPrimitives for slot 0.
                return this.map.getPrimitives(0, array);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                PrimitiveFactoryRegistry map = this.map;
                // Copies keys in registry index order; an empty registry gives a zero-length
                // array.
                int size = map.size();
                Object[] result = new Object[size];

                for (int i = 0; i < size; ++i) {
                    result[i] = map.getAt(i, 0);
                }

                return result;
        }
    }
}
