/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and array
 * export is built on the subclass's copyInto. toArray either copies a range from a backing array,
 * when a subclass exposes one, or allocates an array of the caller's component type for copyInto
 * to fill.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
   public static final Object[] EMPTY_ARRAY = new Object[0];

   @Override
   public final boolean add(Object obj) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection newElements) {
      throw new UnsupportedOperationException();
   }

   /**
    * A subclass that returns a non-null backingArray must override this and getToIndex, because
    * toArray calls both to pick the range it copies.
    */
   public int getFromIndex() {
      throw new UnsupportedOperationException();
   }

   public int getToIndex() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public Object[] backingArray() {
      return null;
   }

   @Override
   public final boolean remove(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean removeAll(Collection oldElements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean retainAll(Collection elementsToKeep) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object[] toArray() {
      // When the collection is empty, toSize equals size, so the shared EMPTY_ARRAY itself is
      // returned.
      return this.toArray(EMPTY_ARRAY);
   }

   @Override
   public final Object[] toArray(Object[] other) {
      // Throws NullPointerException on a null array before any other work.
      other.getClass();
      int size = this.size();
      int toSize = other.length;
      if(toSize < size) {
         Object[] internal = this.backingArray();
         if(internal != null) {
            return Arrays.copyOfRange(internal, this.getFromIndex(), this.getToIndex(), other.getClass());
         }
         // Shrinking to length zero and then growing to size yields a fresh array of the caller's
         // component type without copying the caller's old contents.
         if(toSize != 0) {
            other = Arrays.copyOf(other, 0);
         }
         other = Arrays.copyOf(other, size);
      } else if(toSize > size) {
         // The slot just after the last element is nulled so callers can find the end; for size 3
         // and length 5, index 3 becomes null.
         other[size] = null;
      }

      this.copyInto(other);
      return other;
   }

   /**
    * Writes the elements into dest from index 0 and returns the count; toArray always passes an
    * array at least size long.
    */
   public abstract int copyInto(Object[] dest);
}
