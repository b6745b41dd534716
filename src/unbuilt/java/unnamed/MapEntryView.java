/*
 * Presents one key of a MapValues owner as a map entry and caches the slot index of that key. When
 * the owner exposes a map view, getValue and setValue go straight to it. Otherwise each call first
 * runs findIndex, so the index is checked against the owner's current keys before the parallel
 * values array is read or written. A key that has been removed reads as null and is put back on
 * write.
 */
package unnamed;

import java.util.Map;

public final class MapEntryView extends h63 {
   public final Object key;
   public int index;
   public final MapValues owner;

   public MapEntryView(MapValues owner, int index) {
      this.owner = owner;
      // The key is fixed at construction; only the index can change later.
      this.key = owner.keys[index];
      this.index = index;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      MapValues owner = this.owner;
      Map delegate = owner.mapView();
      if (delegate != null) {
         return delegate.get(this.key);
      } else {
         this.findIndex();
         int index = this.index;
         if (index == -1) {
            return null;
         } else {
            Object[] values = owner.values;
            values.getClass();
            return values[index];
         }
      }
   }

   // Re-resolves the cached index when the owner's layout has changed.
   public final void findIndex() {
      int index = this.index;
      Object key = this.key;
      MapValues owner = this.owner;
      // The cached index is stale when it is -1, lies past the owner's current size, or points at
      // a different key; indexOf then searches again and returns -1 if the key is gone.
      if (index == -1 || index >= owner.size() || !Checks.equal(key, owner.keys[index])) {
         Object absentMarker = MapValues.absent;
         this.index = owner.indexOf(key);
      }
   }

   @Override
   public final Object setValue(Object value) {
      MapValues owner = this.owner;
      Map delegate = owner.mapView();
      Object key = this.key;
      if (delegate != null) {
         return delegate.put(key, value);
      } else {
         this.findIndex();
         int index = this.index;
         // The key has no slot any more, so the pair is added back through owner.put and null is
         // returned as the previous value.
         if (index == -1) {
            owner.put(key, value);
            return null;
         } else {
            Object[] values = owner.values;
            values.getClass();
            Object previous = values[index];
            // The value is replaced in place and the old value is returned, as Map.Entry.setValue
            // does.
            values[index] = value;
            return previous;
         }
      }
   }
}
